/*
 * build reuses the shared Honeycomb chain and appends setProgress with progressMax, progress and
 * progressIndeterminate before calling getNotification.
 */
package com.mitevex.pushapps.c;

import android.annotation.TargetApi;
import android.app.Notification;

/**
 * The Honeycomb builder plus the progress bar that API 14 adds.
 */
@TargetApi(14)
class NotificationImplIceCreamSandwich extends NotificationImplHoneycomb {

    @Override
    public Notification build(NotificationBuilder b) {
        return builder(b).setProgress(b.progressMax, b.progress, b.progressIndeterminate).getNotification();
    }
}
