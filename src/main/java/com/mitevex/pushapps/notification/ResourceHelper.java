/*
 * Looks up app resources by prefixed name and fetches remote images for the notification builders.
 */
package com.mitevex.pushapps.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mitevex.pushapps.exceptions.ResourceNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ResourceHelper
{
	/**
	 * getIdentifier returns 0 for an unknown name, so zero becomes an exception; for example
	 * ("notification_icon", "id") resolves id pushapps_notification_icon in the app's package,
	 * while the exception reports the unprefixed name.
	 */
	public static int getResourceId(String pVariableName, String pResourcename, Context context) throws ResourceNotFoundException
	{
		String fullName = "pushapps_" + pVariableName;
		int id = context.getResources().getIdentifier(fullName, pResourcename, context.getPackageName());
		if (id == 0) {
			throw new ResourceNotFoundException(pVariableName);
		} else {
			return id;
		}
	}
	
	/**
	 * Returns null on a malformed URL, a failed connection or read, or data that decodeStream
	 * cannot decode.
	 */
	public static Bitmap downloadBitmap(String url)
	{
		Bitmap image = null;
		HttpURLConnection c = null;

			try {
				c = (HttpURLConnection) new URL(url).openConnection();
				c.connect();
				
				InputStream is = c.getInputStream();
				image = BitmapFactory.decodeStream(is);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes the stream and the socket, whether the read finished or failed.
				if (c != null) c.disconnect();
			}
			
		return image;
	}
}
