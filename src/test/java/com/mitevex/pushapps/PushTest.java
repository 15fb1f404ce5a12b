/*
 * Robolectric tests of the push library inside the running app: registration at start, tag
 * requests and their callbacks, notifications from push broadcasts, template views and their click
 * intents, device ids and tag value types. push starts the app, sends a push broadcast and waits
 * for the single posted notification. answer collects the callback's result for waitForAnswer to
 * poll.
 */
package com.mitevex.pushapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bratenor.patsatech.com.bratenor.MainActivity;
import bratenor.patsatech.com.bratenor.R;
import bratenor.patsatech.com.bratenor.RunningApp;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends RunningApp {
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * A one-element array lets the anonymous callback store its result where the test can read it.
     */
    final String[] answer = new String[1];
    final BooleanStringCallback callback = new BooleanStringCallback() {
        public void onResult(boolean status, String response) {
            // Fails the call if PushManager delivered the callback off the main thread.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            answer[0] = status + " " + response;
        }
    };

    void waitForAnswer() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer[0] != null;
            }
        });
    }

    /**
     * Starts the app, sends the push service's broadcast and gives back the posted notification.
     */
    Notification push(String template) throws Exception {
        // isEnabled defaults to false, so the app must start before the broadcast or the receiver
        // drops it.
        start();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Spring sale")
                .putExtra("notificationId", "7").putExtra("Template", template));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).size() == 1;
            }
        });
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startRegistersTheDeviceAndRemovesTheCountryTag() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        // A device record already tagged Country=uk makes the tag removal at start visible as an
        // empty tags object.
        push.devices.put("android-1", new JSONObject("{\"tags\":{\"Country\":\"uk\"}}"));
        start();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JSONObject device = push.devices.get("android-1");
                // Waits until registration has added appToken and the tags object is empty.
                return device.has("appToken") && device.optJSONObject("tags").length() == 0;
            }
        });
        JSONObject device = push.devices.get("android-1");
        assertEquals("YOUR_PUSHAPPS_APP_TOKEN", device.getString("appToken"));
        assertEquals(1, device.getInt("pluginType"));
        assertEquals(36, device.getString("advertisingId").length());
        assertEquals(SystemInfo.getTimezoneOffsetMinutes(), device.getString("timeZone"));
        // No location permission is granted here, so the registered location flag is false.
        assertFalse(device.getBoolean("location"));
    }

    @Test
    public void aTagReachesTheServerAndTheCallbackGetsItsAnswer() throws Exception {
        PushManager manager = PushManager.getInstance(app);
        // Before any init this device is unknown to the server, so the tag is refused with status
        // false.
        manager.sendTag(callback, new TypedValue("Country", "uk"));
        waitForAnswer();
        assertTrue(answer[0], answer[0].startsWith("false unknown device"));

        // init's register task is queued on the executor ahead of the next sendTag, so the tag
        // arrives after registration and succeeds.
        PushManager.init(app, "sender", "app-token");
        answer[0] = null;
        manager.sendTag(callback, new TypedValue("Country", "uk"));
        waitForAnswer();
        assertEquals("true tag Country set to uk", answer[0]);

        // With the push server stopped the connection fails and post reports the exception text.
        push.stop();
        answer[0] = null;
        manager.removeTag(callback, "Country");
        waitForAnswer();
        assertTrue(answer[0], answer[0].startsWith("false java.net.ConnectException"));
    }

    @Test
    public void aPushBecomesANotificationOnlyWhileEnabled() throws Exception {
        Notification notification = push(null);
        // The notification uses the app's icon, label and message, cancels itself when tapped, and
        // its tap opens PushActivity.
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals("BrateNor", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spring sale", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Spring sale", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(PushActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        notifications.cancelAll();
        // After disabling, the receiver returns before starting its thread; the sleep and idle
        // give any stray work time to finish before counting.
        PushManager.getInstance(app).setEnabled(false);
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Spring sale"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void templatesFillTheExpandedViewWhoseClickOpensTheApp() throws Exception {
        String buttons = "[{\"Image\":\"http://127.0.0.1:1/a.png\",\"Title\":\"First\",\"Text\":\"One\"},"
                + "{\"Image\":\"http://127.0.0.1:1/b.png\",\"Title\":\"Second\",\"Text\":\"Two\"},"
                + "{\"Image\":\"http://127.0.0.1:1/c.png\",\"Title\":\"Third\",\"Text\":\"Three\"}]";
        // fields is appended after each template's Id, so the templates differ only in Id and, for
        // Id 1, in MainTitle.
        String fields = ",\"MainText\":\"Half price\",\"MainImage\":\"http://127.0.0.1:1/m.png\",\"Buttons\":" + buttons + "}";

        // Template Id 1 fills the title, the subtitle and the second button's text in the expanded
        // view.
        View two = push("{\"Id\":\"1\",\"MainTitle\":\"Sale\"" + fields).bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Sale", text(two, R.id.pushapps_notification_title));
        assertEquals("Half price", text(two, R.id.pushapps_notification_subtitle));
        assertEquals("Second", text(two, R.id.pushapps_notification_bottom_second_text_view));

        notifications.cancelAll();
        // Id 2 without MainTitle shows the app name, BrateNor, as its title and gets a third
        // button.
        View three = push("{\"Id\":\"2\"" + fields).bigContentView.apply(app, new FrameLayout(app));
        assertEquals("BrateNor", text(three, R.id.pushapps_notification_title));
        assertEquals("Third", text(three, R.id.pushapps_notification_bottom_third_text_view));

        notifications.cancelAll();
        // Id 3 is the text-only layout, with a title and a text under each of three buttons.
        View textOnly = push("{\"Id\":\"3\"" + fields).bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Third", text(textOnly, R.id.pushapps_notification_bottom_three_title));
        assertEquals("Two", text(textOnly, R.id.pushapps_notification_bottom_two_subtitle));

        // A second push with notificationId 8 and no message is posted alongside the first, so two
        // notifications are awaited.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notificationId", "8").putExtra("Template", "{\"Id\":\"3\"" + fields));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).size() == 2;
            }
        });
        // Clicking the second button area of the first text-only push starts an intent with action
        // ButtonClick_1, counting buttons from zero, and carries notificationId 7.
        textOnly.findViewById(R.id.pushapps_notification_bottom_layout_second_layout).performClick();
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals("ButtonClick_1", click.getAction());
        assertEquals("7", click.getStringExtra("notificationId"));
        // PushActivity started with that intent launches MainActivity and finishes.
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, click).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDeviceIdIsThePhoneIdUnlessMissingOrIdType2() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        assertEquals("android-1", DeviceIdentity.getDeviceId(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // Once READ_PHONE_STATE is granted, the telephony device id is returned and stored under
        // DEVICE_ID.
        assertEquals("356938035643809", DeviceIdentity.getDeviceId(app));
        assertEquals("356938035643809", PreferenceStore.getInstance(app).getString("DEVICE_ID", null));

        // idtype 2 makes the Android ID win again; idtype is set back to 1 afterwards.
        PreferenceStore.getInstance(app).putInt("idtype", 2);
        assertEquals("android-1", DeviceIdentity.getDeviceId(app));
        PreferenceStore.getInstance(app).putInt("idtype", 1);
    }

    @Test
    public void aTagValueIsTextOrAnUtcFormedDate() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // 86400000 ms is one day after the epoch; the value is formatted in UTC, so the GMT+2
        // default zone does not shift it by two hours.
        TypedValue date = new TypedValue("Since", new Date(86400000L));
        TimeZone.setDefault(zone);
        assertEquals("1970-01-02T00:00:00Z", date.value);
        assertEquals(1, date.type);
        // A null String value becomes the text "null" with type 3, while a Date gets type 1.
        TypedValue text = new TypedValue("Country", (String) null);
        assertEquals("null", text.value);
        assertEquals(3, text.type);
        // No custom id has been set, so getCustomId returns null.
        assertNull(DeviceIdentity.getCustomId(RuntimeEnvironment.getApplication()));
    }
}
