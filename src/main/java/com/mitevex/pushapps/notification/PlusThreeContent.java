/*
 * applyDefaults runs the two-button defaults first, then turns a null thirdTitle into an empty
 * string; thirdImageUrl and thirdActionJson stay as parsed.
 */
package com.mitevex.pushapps.notification;

import org.json.JSONObject;

/**
 * Parsed fields of a three-button template: the two-button fields plus the third button's.
 */
public class PlusThreeContent extends PlusTwoContent
{
	String thirdTitle;
	
	String thirdImageUrl;
	
	JSONObject thirdActionJson;
	
	@Override
	public void applyDefaults() {
		super.applyDefaults();
		
		if (thirdTitle == null) {
			thirdTitle = "";
		}
	}
}
