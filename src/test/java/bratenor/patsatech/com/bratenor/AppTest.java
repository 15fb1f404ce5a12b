/*
 * Robolectric tests of MainActivity's home screen: the company grid for each selected country, the
 * exit dialog, the interstitial ad and the analytics trackers. Each test starts the activity
 * through RunningApp.start, with RunningApp's coupon and push servers running. The tests then
 * check what the app wrote to the log under the Analytics and Ads tags.
 */
package bratenor.patsatech.com.bratenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends RunningApp {
    @Test
    public void startShowsTheHomeGridAndTracksTheViews() {
        MainActivity activity = start();
        // A fresh start selects position 0, Norway, whose companies come from R.array.companies.
        assertEquals(0, activity.selectedPosition);
        assertEquals("Norway", activity.countrySpinner.getSelectedItem());
        assertArrayEquals(activity.getResources().getStringArray(R.array.companies), activity.companies);
        // buttons sums the children of every TableRow, so there must be one button per company
        // however the rows are split.
        assertEquals(activity.companies.length, buttons(activity));
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(logged("Analytics", "UA-XXXXXXXX-X BrateNorApp {category=AppViews, action=views, label=HomeScreen, value=1}"));
        assertTrue(logged("Analytics", "{category=CountryViews, action=views, label=NORWAY, value=1}"));
    }

    @Test
    public void choosingACountryShowsItsCompaniesAndSkipsTheFirstEventAfterSetUp() {
        MainActivity activity = start();
        activity.countrySpinner.setSelection(1);
        // The spinner's selection callback is posted to the main looper; idling runs it before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedPosition);
        assertArrayEquals(activity.getResources().getStringArray(R.array.companies_uk), activity.companies);
        assertEquals(activity.companies.length, buttons(activity));
        assertEquals("UK", activity.countrySpinner.getSelectedItem());

        NavSpinnerListener listener = new NavSpinnerListener(activity);
        // With the flag set, the first onItemSelected is swallowed and position stays 1; the next
        // call with position 9 switches to the Benelux list.
        activity.skipNavSelection = true;
        listener.onItemSelected(null, null, 9, 9);
        assertEquals(1, activity.selectedPosition);
        listener.onItemSelected(null, null, 9, 9);
        assertArrayEquals(activity.getResources().getStringArray(R.array.companies_benelux), activity.companies);
    }

    @Test
    @Config(qualifiers = "w1600dp-h1000dp")
    public void aScreenOverTenInchesGetsItsGridAtHomeAndInACountry() {
        MainActivity activity = start();
        // In this large-screen configuration all companies fit in the table's first row, so its
        // child count equals the company count.
        assertEquals(activity.companies.length, ((TableRow) ((TableLayout) activity.findViewById(R.id.tableLayout)).getChildAt(0)).getChildCount());
        activity.countrySpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.companies.length, buttons(activity));
    }

    @Test
    public void aCountryOutsideTheListGetsTheDefaultCompanies() {
        MainActivity activity = start();
        // Position 10 is Germany, which has no list of its own and gets R.array.companies.
        activity.countrySpinner.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Germany", activity.countries[activity.selectedPosition]);
        assertArrayEquals(activity.getResources().getStringArray(R.array.companies), activity.companies);
    }

    @Test
    public void backOpensTheExitDialogThatSavesTheCountryAndYesCloses() throws Exception {
        final MainActivity activity = start();
        // Choosing position 3 and confirming exit must both send Country=france to the push server
        // and make the next start select position 3.
        activity.countrySpinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Sure you want to close BrateNor?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The tag post is asynchronous, so the test polls the push server's device record instead
        // of checking right away.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return push.devices.get("").getJSONObject("tags").optString("Country").equals("france");
            }
        });
        assertEquals(3, start().selectedPosition);
    }

    @Test
    public void noAndTheMenuCloseItemKeepTheAppOpen() {
        MainActivity activity = start();
        // The menu close item opens the same exit dialog as the back key.
        shadowOf(activity).clickMenuItem(R.id.action_mode_close_button);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Sure you want to close BrateNor?", shadowOf(dialog).getMessage());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theInterstitialIsShownOnceLoadedElseTheConnectionAlert() {
        MainActivity activity = start();
        assertTrue(logged("Ads", "interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX shown"));

        // An activity that is only created, not set up, reaches onAdLoaded with its interstitial
        // not loaded, so the connection alert appears.
        MainActivity notLoaded = Robolectric.buildActivity(MainActivity.class).create().get();
        new InterstitialAdListener(notLoaded).onAdLoaded();
        assertEquals("Please check your internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void analyticsKeepsOneTrackerPerType() {
        Analytics analytics = (Analytics) start().getApplication();
        // getTracker caches per type: repeated calls return the same tracker, and different types
        // return different ones.
        assertSame(analytics.getTracker(TrackerType.APP_TRACKER), analytics.getTracker(TrackerType.APP_TRACKER));
        assertSame(analytics.getTracker(TrackerType.GLOBAL_TRACKER), analytics.getTracker(TrackerType.GLOBAL_TRACKER));
        assertNotSame(analytics.getTracker(TrackerType.APP_TRACKER), analytics.getTracker(TrackerType.GLOBAL_TRACKER));
        assertNotSame(analytics.getTracker(TrackerType.GLOBAL_TRACKER), analytics.getTracker(TrackerType.ECOMMERCE_TRACKER));
    }
}
