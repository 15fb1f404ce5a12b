/*
 * Robolectric tests that turn each Style into a platform Notification through NotificationBuilder
 * and check which extras and fields it fills. The build helper fixes the icon and title, so each
 * case changes only the style. The first test checks the template class, the big text, the inbox
 * lines and when the summary text appears. The second checks that the delete intent, content view
 * and ticker land in their own Notification fields.
 */
package com.mitevex.pushapps.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleTest {
    static Notification build(Style style) {
        return new NotificationBuilder(RuntimeEnvironment.getApplication()).setSmallIcon(1).setContentTitle("Title").setStyle(style).build();
    }

    @Test
    public void eachStyleReachesThePlatformNotificationAndTheSummaryOnlyWhenSet() {
        BigTextStyle bigText = new BigTextStyle().bigText("Long text");
        // The summary is set but hasSummary is left false, so the summary extra is expected to be
        // absent.
        bigText.summaryText = "Unused summary";
        Notification text = build(bigText);
        // Building must leave the style attached to that builder, with its builder.style pointing
        // back at the style.
        assertSame(bigText, bigText.builder.style);
        assertEquals(Notification.BigTextStyle.class.getName(), text.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Long text", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        assertNull(text.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));

        InboxStyle inbox = new InboxStyle();
        inbox.lines.add("One");
        inbox.lines.add("Two");
        // Unlike the big-text case, hasSummary is set, so the summary text must reach the extras.
        inbox.hasSummary = true;
        inbox.summaryText = "2 more";
        Notification lines = build(inbox);
        assertArrayEquals(new CharSequence[] {"One", "Two"}, lines.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
        assertEquals("2 more", lines.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT));

        BigPictureStyle picture = new BigPictureStyle();
        // A 4 by 4 bitmap is enough, since only the template name is checked.
        picture.bigPicture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals(Notification.BigPictureStyle.class.getName(), build(picture).extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void theDeleteIntentAndContentViewKeepTheirPlaces() {
        NotificationBuilder builder = new NotificationBuilder(RuntimeEnvironment.getApplication()).setSmallIcon(1).setTicker("Ticker");
        builder.deleteIntent = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0, new Intent("deleted"), PendingIntent.FLAG_IMMUTABLE);
        builder.contentView = new RemoteViews("bratenor.patsatech.com.bratenor", android.R.layout.simple_list_item_1);
        Notification notification = builder.build();
        assertSame(builder.deleteIntent, notification.deleteIntent);
        // The delete intent must not also land in fullScreenIntent.
        assertNull(notification.fullScreenIntent);
        assertSame(builder.contentView, notification.contentView);
        assertEquals("Ticker", notification.tickerText);
    }
}
