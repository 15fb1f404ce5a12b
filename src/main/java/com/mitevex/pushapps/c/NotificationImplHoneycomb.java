/*
 * builder copies the legacy Notification fields collected by NotificationBuilder, plus the
 * builder's own content fields, into a platform builder; build turns that into a Notification.
 */
package com.mitevex.pushapps.c;

import android.annotation.TargetApi;
import android.app.Notification;

/**
 * Copies the collected fields into a platform Notification.Builder; requires API 11, which has no
 * build() yet and no progress bar.
 */
@TargetApi(11)
class NotificationImplHoneycomb implements NotificationImpl {

    @Override
    public Notification build(NotificationBuilder b) {
        return builder(b).getNotification();
    }

    /**
     * Static and package-visible so the API 14 subclass reuses the same chain and only appends
     * setProgress.
     */
    static Notification.Builder builder(NotificationBuilder b) {
        Notification n = b.notification;
        // Auto-cancel is recovered from the FLAG_AUTO_CANCEL bit of n.flags rather than stored
        // separately.
        return new Notification.Builder(b.context)
                .setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(b.contentView)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setDefaults(n.defaults)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(b.contentTitle)
                .setContentText(b.contentText)
                .setContentInfo(b.contentInfo)
                .setContentIntent(b.contentIntent)
                .setDeleteIntent(b.deleteIntent)
                .setLargeIcon(b.largeIcon)
                .setNumber(b.number);
    }
}
