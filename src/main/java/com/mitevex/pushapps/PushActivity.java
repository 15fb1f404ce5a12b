/*
 * Asks the package manager for this package's launch intent, starts it, then finishes at once so
 * only the launched screen remains.
 */
package com.mitevex.pushapps;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by a notification's click areas: starts the app through its launch intent and closes.
 */
public class PushActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
		finish();
	}
}
