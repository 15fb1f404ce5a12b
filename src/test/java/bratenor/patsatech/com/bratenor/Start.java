/*
 * Builds the fully set-up MainActivity against freshly started coupon and push servers and lets
 * background work settle. It then draws the decor view into a bitmap and saves it as a PNG.
 */
package bratenor.patsatech.com.bratenor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mitevex.pushapps.PushManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.CouponServer;
import server.PushServer;

/**
 * Starts the app under Robolectric, its Android host, as Android does, with the stand-in coupon and
 * push servers running on loopback and the app pointed at them; writes a PNG of the screen under
 * target/ and prints its path. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        CouponServer coupons = new CouponServer(0);
        PushServer push = new PushServer(0);
        MainActivity.couponServer = coupons.url();
        PushManager.serverUrl = push.url();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep gives background registration and downloads time to post results; idling then
        // runs those posts before drawing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; native graphics mode makes drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen of the started app: " + file.getAbsolutePath() + " (devices at the push server: " + push.devices + ")");
        // The servers are stopped here because no After method runs in this class.
        push.stop();
        coupons.stop();
    }
}
