package com.mitevex.pushapps;

import java.text.SimpleDateFormat;
import java.util.Date;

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
		// Formatted in the device's default time zone; the trailing Z is a literal character. A
		// null date throws.
		this.value = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(value);
		this.type = 1;
	}
}
