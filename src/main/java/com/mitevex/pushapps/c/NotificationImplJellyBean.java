/*
 * Builds notifications for API 16 and later. It copies a few NotificationBuilder fields onto its
 * Notification and hands the rest to NotificationBuilderJellyBean. Then it adds each action in
 * list order and applies at most one expanded style, chosen by the style's class.
 */
package com.mitevex.pushapps.c;

import android.app.Notification;

import java.util.ArrayList;

class NotificationImplJellyBean implements NotificationImpl {

    @Override
    public Notification build(NotificationBuilder b) {
        // The JellyBean builder reads the content view and delete intent from the Notification;
        // this builder has no ticker view or full-screen intent.
        b.notification.contentView = b.contentView;
        b.notification.deleteIntent = b.deleteIntent;
        NotificationBuilderJellyBean builder = new NotificationBuilderJellyBean(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, null, b.number, b.contentIntent, null, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate, b.usesChronometer, b.priority, b.subText);
        // Unchecked cast: every element of actions must be a NotificationAction, or the loop
        // throws ClassCastException.
        for (NotificationAction a : (ArrayList<NotificationAction>) b.actions) {
            builder.addAction(a.icon, a.title, a.contentIntent);
        }
        // A null style adds no expanded view, and a Style subclass other than these three is
        // ignored as well.
        if (b.style != null) {
            if (b.style instanceof BigTextStyle) {
                BigTextStyle bigTextStyle = (BigTextStyle) b.style;
                builder.addBigTextStyle(bigTextStyle.bigContentTitle, bigTextStyle.hasSummary, bigTextStyle.summaryText, bigTextStyle.bigText);
            } else if (b.style instanceof InboxStyle) {
                InboxStyle inboxStyle = (InboxStyle) b.style;
                builder.addInboxStyle(inboxStyle.bigContentTitle, inboxStyle.hasSummary, inboxStyle.summaryText, inboxStyle.lines);
            } else if (b.style instanceof BigPictureStyle) {
                BigPictureStyle bigPictureStyle = (BigPictureStyle) b.style;
                builder.addBigPictureStyle(bigPictureStyle.bigContentTitle, bigPictureStyle.hasSummary, bigPictureStyle.summaryText, bigPictureStyle.bigPicture);
            }
        }
        return builder.build();
    }

}
