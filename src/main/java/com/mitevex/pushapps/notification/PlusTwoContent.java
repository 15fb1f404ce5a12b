/*
 * Mutable holder for the fields parsed from a two-button template; applyDefaults blanks null title
 * and subtitle strings before display, leaving image URLs and action objects null when absent.
 */
package com.mitevex.pushapps.notification;

import org.json.JSONObject;

public class PlusTwoContent
{
	String title;
	String subtitle;
	
	String mainImageUrl;
	
	String firstTitle;
	String secondTitle;
	
	String firstImageUrl;
	String secondImageUrl;
	
	JSONObject mainActionJson;
	JSONObject firstActionJson;
	JSONObject secondActionJson;
	
	public void applyDefaults() {
		if (title == null) {
			title = "";
		}
		
		if (subtitle == null) {
			subtitle = "";
		}
		
		if (firstTitle == null) {
			firstTitle = "";
		}
		
		if (secondTitle == null) {
			secondTitle = "";
		}
	}
}
