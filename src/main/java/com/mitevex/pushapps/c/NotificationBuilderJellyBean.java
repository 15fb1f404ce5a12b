/*
 * Adapts collected notification fields to the platform Notification.Builder on API 16 and later.
 * The constructor copies everything at once, mostly from a prepared Notification and partly from
 * separate arguments. addAction and the add*Style methods then change that same builder, and
 * build() produces the final Notification, so those calls must come before build.
 */
package com.mitevex.pushapps.c;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

@TargetApi(16)
class NotificationBuilderJellyBean {

    private Notification.Builder builder;

    public NotificationBuilderJellyBean(Context context,
                                        Notification n, CharSequence contentTitle, CharSequence contentText,
                                        CharSequence contentInfo, RemoteViews tickerView, int number,
                                        PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
                                        int progressMax, int progress, boolean progressIndeterminate,
                                        boolean useChronometer, int priority, CharSequence subText) {
        Notification.Builder b = new Notification.Builder(context);
        // Flag bits of n become booleans: a flags value containing FLAG_AUTO_CANCEL gives
        // setAutoCancel(true), and the same holds for ongoing and only-alert-once.
        // FLAG_HIGH_PRIORITY becomes the high-priority argument of the full-screen intent.
        b.setWhen(n.when)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);
        this.builder = b;
    }

    /**
     * Call this after any addAction or style call, since those change the builder it reads.
     */
    public Notification build() {
        return builder.build();
    }

    public void addAction(int icon, CharSequence title, PendingIntent contentIntent) {
        builder.addAction(icon, title, contentIntent);
    }

    /**
     * Constructing the platform style with builder attaches it to that builder, so p need not be
     * kept; the summary line is set only when hasSummary is true.
     */
    public void addBigPictureStyle(CharSequence bigContentTitle, boolean hasSummary, CharSequence summaryText, Bitmap bigPicture) {
        Notification.BigPictureStyle p = new Notification.BigPictureStyle(builder).setBigContentTitle(bigContentTitle).bigPicture(bigPicture);
        if (hasSummary) {
            p.setSummaryText(summaryText);
        }
    }

    public void addBigTextStyle(CharSequence bigContentTitle, boolean hasSummary, CharSequence summaryText, CharSequence bigText) {
        Notification.BigTextStyle p = new Notification.BigTextStyle(builder).setBigContentTitle(bigContentTitle).bigText(bigText);
        if (hasSummary) {
            p.setSummaryText(summaryText);
        }
    }

    /**
     * Lines are added in list order; each element is cast to CharSequence, so any other type
     * throws ClassCastException.
     */
    public void addInboxStyle(CharSequence bigContentTitle, boolean hasSummary, CharSequence summaryText, ArrayList lines) {
        Notification.InboxStyle p = new Notification.InboxStyle(builder).setBigContentTitle(bigContentTitle);
        if (hasSummary) {
            p.setSummaryText(summaryText);
        }
        for (Object l : lines) {
            p.addLine((CharSequence) l);
        }
    }
}
