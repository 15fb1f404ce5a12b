/*
 * applyDefaults chains through the PlusThreeContent and PlusTwoContent defaults, then replaces
 * each null button text among the three with an empty string.
 */
package com.mitevex.pushapps.notification;

/**
 * Parsed fields of the text-only template: each of the three buttons has a title and a text.
 */
public class PlusThreeTextContent extends PlusThreeContent
{
	String firstText;
	String secondText;
	String thirdText;
	
	@Override
	public void applyDefaults() {
		super.applyDefaults();
		
		if (firstText == null) {
			firstText = "";
		}
		
		if (secondText == null) {
			secondText = "";
		}
		
		if (thirdText == null) {
			thirdText = "";
		}
	}
}
