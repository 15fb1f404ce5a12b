/*
 * Base class for the app tests: before each test it starts a coupon server and a push server and
 * points MainActivity.couponServer and PushManager.serverUrl at them. Its static helpers start the
 * activity, poll a condition while running main-looper tasks, search the Robolectric log and count
 * grid buttons.
 */
package bratenor.patsatech.com.bratenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.mitevex.pushapps.PushManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import server.CouponServer;
import server.PushServer;

/**
 * The stand-in coupon and push servers on loopback with the app pointed at them, and what the
 * tests of the running app share.
 */
public abstract class RunningApp {
    protected CouponServer coupons;
    protected PushServer push;

    @Before
    public void startServers() throws Exception {
        coupons = new CouponServer(0);
        push = new PushServer(0);
        // Both addresses are static fields, so they must be set before the activity starts and
        // sends its first requests.
        MainActivity.couponServer = coupons.url();
        PushManager.serverUrl = push.url();
    }

    @After
    public void stopServers() {
        coupons.stop();
        push.stop();
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 tries 20 ms apart, about 5 seconds; each idle runs callbacks posted to the
        // main looper, which background work needs in order to finish.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches a substring of any message logged under the tag.
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    public static int buttons(MainActivity activity) {
        TableLayout grid = activity.findViewById(R.id.tableLayout);
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) count += ((TableRow) grid.getChildAt(i)).getChildCount();
        return count;
    }

}
