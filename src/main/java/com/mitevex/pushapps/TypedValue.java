package com.mitevex.pushapps;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TypedValue
{
	String value;
	short type;
	String key;
	public TypedValue(String key, String value)
	{
		this.key = key;
		// A null value becomes the four-character string "null", not a Java null.
		this.value = String.valueOf(value);
		this.type = 3;
	}

	public TypedValue(String key, Date value)
	{
		this.key = key;
		// Formatted in UTC, which the trailing Z names. A null date throws.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		this.value = format.format(value);
		this.type = 1;
	}
}
