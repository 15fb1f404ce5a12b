/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitevex.pushapps.notification;

public class PlaceholderTemplate
{
}
