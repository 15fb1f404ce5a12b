package com.mitevex.pushapps.c;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Collects notification fields; build() hands them to the implementation chosen by
 * NotificationCompat for the running SDK.
 */
public class NotificationBuilder {
    Context context;
    Notification notification;
    PendingIntent contentIntent;
    PendingIntent deleteIntent;
    CharSequence contentTitle;
    CharSequence contentText;
    CharSequence contentInfo;
    CharSequence subText;
    /**
     * Fields kept outside the Notification object are applied only by the implementation at build
     * time.
     */
    int number;
    Bitmap largeIcon;
    int progressMax;
    int progress;
    boolean progressIndeterminate;
    boolean usesChronometer;
    /**
     * 0 is the default; the base implementation treats any value above 0 as high priority.
     */
    int priority;
    /**
     * Raw list; every element must be a NotificationAction, because the JellyBean implementation
     * casts each one.
     */
    ArrayList actions = new ArrayList();
    Style style;
    RemoteViews contentView;

    /**
     * Starts with the timestamp set to now and the default audio stream.
     */
    public NotificationBuilder(Context context) {
        notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = 0;
        this.context = context;
    }

    /**
     * Sets the mask bits when value is true and clears them otherwise, leaving other flags
     * untouched.
     */
    private void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /**
     * On pre-JellyBean implementations this returns the builder's own Notification, so calling
     * build() twice yields the same instance.
     */
    public Notification build() {
        return NotificationCompat.implementation.build(this);
    }

    /**
     * Set the small icon to use in the notification layouts.
     *
     * @param icon A resource ID in the application's package of the drawable to use.
     */
    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    /**
     * Set the time that the event occurred.
     */
    public NotificationBuilder setWhen(long when) {
        notification.when = when;
        return this;
    }

    /**
     * Set the pending intent to be sent when the notification is clicked.
     *
     * @param intent The pending intent to launch.
     */
    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }


    /**
     * Set the visual style and link it back to this builder.
     *
     * @param style The style to apply, or null for none.
     */
    public NotificationBuilder setStyle(Style style) {
        // The identity check ends the mutual call with Style.setBuilder after one round trip;
        // without it the two would recurse forever.
        if (this.style != style) {
            this.style = style;
            if (this.style != null) {
                this.style.setBuilder(this);
            }
        }
        return this;
    }

    /**
     * Set the first line of text in the platform notification template.
     */
    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    /**
     * Set or clear the flag that cancels the notification when the user clicks it.
     *
     * @param autoCancel True if the notification should be canceled when the user clicks it, false otherwise.
     */
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    /**
     * Set the vibration pattern to use.
     *
     * @param pattern An array of longs of times for which to turn the vibrator on or off.
     */
    public NotificationBuilder setVibrate(long[] pattern) {
        notification.vibrate = pattern;
        return this;
    }

    /**
     * Set the default notification options that will be used.
     * Enabling the default lights also sets the show-lights flag.
     *
     * @param defaults Bitmask containing any combination of the default flags.
     */
    public NotificationBuilder setDefaults(int defaults) {
        notification.defaults = defaults;
        // FLAG_SHOW_LIGHTS is only ever added here, never removed, so a later call without
        // DEFAULT_LIGHTS keeps the flag.
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    /**
     * Set the second line of text in the platform notification template.
     */
    public NotificationBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    /**
     * Set the "ticker" text which is displayed in the status bar when
     * the notification first arrives.
     */
    public NotificationBuilder setTicker(CharSequence tickerText) {
        notification.tickerText = tickerText;
        return this;
    }


}
