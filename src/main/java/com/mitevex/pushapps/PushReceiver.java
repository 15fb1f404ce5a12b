/*
 * On a push broadcast, checks the enabled flag on the calling thread, then moves the work to a new
 * thread. That thread builds a big-text notification titled with the app label, lets the template
 * code alter it, and posts it under an id derived from notificationId.
 */
package com.mitevex.pushapps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mitevex.pushapps.c.BigTextStyle;
import com.mitevex.pushapps.c.NotificationBuilder;

/**
 * Turns a message from the device's push service into a posted notification while the library is
 * enabled. The template's images are downloaded, so the work runs off the main thread.
 */
public class PushReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		final PushManager manager = PushManager.getInstance(context);
		if (!manager.isEnabled()) {
			manager.log(Log.DEBUG, "Push ignored, the library is disabled");
			return;
		}
		// goAsync keeps the broadcast alive after onReceive returns; pending.finish at the end of
		// the thread releases it.
		final PendingResult pending = goAsync();
		new Thread(new Runnable() {
			public void run() {
				String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
				String message = intent.getStringExtra("message");
				int icon = manager.getNotificationIcon();
				// Request code 0 with FLAG_UPDATE_CURRENT means all pushes share one PendingIntent
				// that opens PushActivity.
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, PushActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new NotificationBuilder(context).setSmallIcon(icon).setContentTitle(appName).setContentText(message).setTicker(message)
						.setStyle(new BigTextStyle().bigText(message)).setAutoCancel(true).setContentIntent(contentIntent).build();
				com.mitevex.pushapps.notification.NotificationBuilder.showNotification(context, intent, notification, icon, appName);
				String notificationId = intent.getStringExtra("notificationId");
				((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId == null ? 0 : notificationId.hashCode(), notification);
				manager.log(Log.DEBUG, "Push shown: " + message);
				pending.finish();
			}
		}).start();
	}
}
