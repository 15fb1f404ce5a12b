/*
 * Strategy that turns a NotificationBuilder's collected fields into a platform Notification.
 */
package com.mitevex.pushapps.c;

import android.app.Notification;

interface NotificationImpl {
    Notification build(NotificationBuilder b);
}
