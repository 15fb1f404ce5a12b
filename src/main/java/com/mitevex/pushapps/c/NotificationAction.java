package com.mitevex.pushapps.c;

import android.app.PendingIntent;

/**
 * Plain holder for one action button; NotificationImplJellyBean adds actions in list order.
 */
public class NotificationAction {
    /**
     * Icon to be displayed with the action.
     */
    public int icon;

    /**
     * Title of the action.
     */
    public CharSequence title;

    /**
     * Intent to fire when the action is invoked by the user.
     */
    public PendingIntent contentIntent;

}
