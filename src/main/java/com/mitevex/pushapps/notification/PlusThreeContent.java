package com.mitevex.pushapps.notification;

/**
 * Parsed fields of a three-button template: the two-button fields plus the third button's.
 */
public class PlusThreeContent extends PlusTwoContent
{
	String thirdTitle;
	
	String thirdImageUrl;
	
	@Override
	public void applyDefaults() {
		super.applyDefaults();
		
		if (thirdTitle == null) {
			thirdTitle = "";
		}
	}
}
