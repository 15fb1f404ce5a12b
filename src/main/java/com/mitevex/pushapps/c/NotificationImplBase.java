/*
 * Path below API 11: fills the builder's own Notification through setLatestEventInfo and returns
 * that same object, adding FLAG_HIGH_PRIORITY only when priority is above 0.
 */
package com.mitevex.pushapps.c;

import android.app.Notification;

class NotificationImplBase implements NotificationImpl {

    @Override
    public Notification build(NotificationBuilder b) {
        Notification result = b.notification;
        result.setLatestEventInfo(b.context, b.contentTitle, b.contentText, b.contentIntent);
        if (b.priority > 0) {
            result.flags |= Notification.FLAG_HIGH_PRIORITY;
        }
        return result;
    }
}
