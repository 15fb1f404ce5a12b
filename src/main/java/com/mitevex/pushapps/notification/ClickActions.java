/*
 * Action string prefixes that mark which region of a notification was tapped.
 */
package com.mitevex.pushapps.notification;

public class ClickActions
{
	public static String mainLayoutClickAction = "MainLayoutClick";
	public static String buttonClickAction = "ButtonClick";

}
