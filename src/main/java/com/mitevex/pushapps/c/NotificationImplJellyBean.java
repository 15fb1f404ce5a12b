package com.mitevex.pushapps.c;

import android.app.Notification;

import java.util.ArrayList;

class NotificationImplJellyBean implements NotificationImpl {

    @Override
    public Notification build(NotificationBuilder b) {
        // Arguments are positional: contentView goes to the tickerView parameter and deleteIntent
        // to fullScreenIntent.
        NotificationBuilderJellyBean builder = new NotificationBuilderJellyBean(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.deleteIntent, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate, b.usesChronometer, b.priority, b.subText);
        // The cast fails with ClassCastException if any element is not a NotificationAction.
        for (NotificationAction a : (ArrayList<NotificationAction>) b.actions) {
            builder.addAction(a.icon, a.title, a.contentIntent);
        }
        // Only one style is applied; a Style subclass not listed here is silently ignored.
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
