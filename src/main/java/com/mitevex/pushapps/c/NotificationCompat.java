/*
 * Picks one NotificationImpl at class load by API level: 16 and up, 14 to 15, 11 to 13, or the
 * base version below 11; NotificationBuilder.build delegates to it.
 */
package com.mitevex.pushapps.c;

import android.os.Build;

public class NotificationCompat {

    static NotificationImpl implementation;

    static {
        if (Build.VERSION.SDK_INT >= 16) {
            implementation = new NotificationImplJellyBean();
        } else if (Build.VERSION.SDK_INT >= 14) {
            implementation = new NotificationImplIceCreamSandwich();
        } else if (Build.VERSION.SDK_INT >= 11) {
            implementation = new NotificationImplHoneycomb();
        } else {
            implementation = new NotificationImplBase();
        }
    }

}
