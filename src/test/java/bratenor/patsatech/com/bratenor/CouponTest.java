/*
 * Robolectric tests of a shop's coupon screen. Tapping a grid button downloads that country's
 * coupons from the coupon server and shows them in a ListView, or shows a no-coupons or connection
 * dialog. The helpers open a shop and wait for either outcome, build a row view from the adapter,
 * and read a TextView's text. With them, each test checks rows, the clipboard, toasts, dialogs and
 * started browser intents.
 */
package bratenor.patsatech.com.bratenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends RunningApp {

    /**
     * Taps the company at index and waits until the download has been shown.
     */
    static void open(final MainActivity activity, int company) throws Exception {
        // The dialog showing before the tap is remembered, so only a newly shown dialog counts as
        // the download's outcome.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Grid buttons carry their company index as view id, so findViewById(0) is the first shop.
        activity.findViewById(company).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.couponList) != null || ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        });
    }

    static View row(MainActivity activity, int i) {
        ListView list = activity.findViewById(R.id.couponList);
        // Asks the adapter for a fresh row view, so rows can be inspected without laying out the
        // list.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingAShopShowsItsCouponsWithTheBannerAd() throws Exception {
        MainActivity activity = start();
        open(activity, 0);
        // The first Norwegian shop has two coupons: a code coupon first and an offer second, as
        // the button texts below show.
        assertEquals(2, ((ListView) activity.findViewById(R.id.couponList)).getAdapter().getCount());
        View coupon = row(activity, 0);
        assertEquals("10% off gaming gear", text(coupon, R.id.cTitle));
        assertEquals("On all gaming mice and keyboards", text(coupon, R.id.cDesc));
        assertEquals("31.12.2027", text(coupon, R.id.expriydate));
        assertEquals("Show Coupon Code", text(coupon, R.id.showCoupon));
        assertEquals("Show Offer", text(row(activity, 1), R.id.showCoupon));
        assertNotNull(activity.findViewById(R.id.adView));
        assertTrue(logged("Ads", "banner ad loaded"));
        assertTrue(logged("Analytics", "label=KOMPLETT"));
    }

    @Test
    public void anotherCountryAsksForItsOwnShops() throws Exception {
        MainActivity activity = start();
        activity.countrySpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        open(activity, 0);
        // With UK selected, the same grid index loads UK coupons, so the chosen country determines
        // which coupons are fetched.
        assertEquals("£5 off £50", text(row(activity, 0), R.id.cTitle));
        assertEquals("UK", activity.countrySpinner.getSelectedItem());
    }

    @Test
    public void offlineShowsTheConnectionAlertAndDownloadsNothing() {
        MainActivity activity = start();
        // Marking the default network inactive makes the app's connectivity check fail before any
        // download, leaving the grid in place.
        shadowOf((ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        activity.findViewById(0).performClick();
        assertEquals("Please check your internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNotNull(activity.findViewById(R.id.tableLayout));
    }

    @Test
    public void showCouponCodeCopiesAndShowsTheCodeAndOpensTheLink() throws Exception {
        MainActivity activity = start();
        open(activity, 0);
        ((Button) row(activity, 0).findViewById(R.id.showCoupon)).performClick();
        assertEquals("GAME10", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("GAME10 copied to clipboard.", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coupon Code is ", shadowOf(dialog).getTitle());
        assertEquals("GAME10", shadowOf(dialog).getMessage());
        assertTrue(logged("Analytics", "label=Coupon Viewed"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.komplett.no/", browser.getDataString());
    }

    @Test
    public void showOfferTracksTheOfferAndAnEmptyLinkOpensNothing() throws Exception {
        MainActivity activity = start();
        open(activity, 0);
        ((Button) row(activity, 1).findViewById(R.id.showCoupon)).performClick();
        assertTrue(logged("Analytics", "label=Offer Viewed"));
        // An offer has no code, so nothing is copied and no toast appears, yet the shop link still
        // opens.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.komplett.no/", shadowOf(activity).getNextStartedActivity().getDataString());

        // Back returns to the grid; shop 1's coupon has an empty link, so its code is shown but no
        // activity starts.
        activity.onBackPressed();
        open(activity, 1);
        ((Button) row(activity, 0).findViewById(R.id.showCoupon)).performClick();
        assertEquals("TV200", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShopWithNoCouponsShowsTheDialogWhoseOkGoesBackToTheGrid() throws Exception {
        MainActivity activity = start();
        // Shop 2 has no coupons; the dialog's OK rebuilds the grid with every company button.
        open(activity, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Coupons found for this shop.", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.tableLayout));
        assertEquals(activity.companies.length, buttons(activity));
    }

    @Test
    public void aFailedDownloadShowsNoCoupons() throws Exception {
        MainActivity activity = start();
        // With the coupon server stopped the download fails, and the app shows the same dialog as
        // for an empty shop.
        coupons.stop();
        open(activity, 0);
        assertEquals("No Coupons found for this shop.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void backOnTheCouponListReturnsToTheGridAtTheSavedScroll() throws Exception {
        MainActivity activity = start();
        // Position 6 is Sweden; going back from its coupon list restores that country's grid and
        // the scroll offset saved in the static MainActivity.scrollY.
        activity.countrySpinner.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        open(activity, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sweden", activity.countrySpinner.getSelectedItem());
        assertEquals(activity.companies.length, buttons(activity));
        assertEquals(MainActivity.scrollY, activity.scrollView.getScrollY());
        // No alert dialog was shown at any step, so the Swedish shop at index 0 had coupons.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
