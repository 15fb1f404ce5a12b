/*
 * Main screen: shows a grid of company logo buttons for the country picked in the toolbar spinner.
 * When a logo is tapped while online, it logs an analytics event and starts a CouponDownloadTask
 * for that company. showCountry rebuilds the whole layout and must run before any click, since it
 * fills countries, companies and scrollView, and each button's id indexes companies. The scroll
 * position is kept in static fields and restored by ScrollRunnable after a rebuild. The exit
 * dialog saves the country and sends it as a push tag; onCreate reads it back, clears that tag and
 * loads an interstitial ad.
 */
package bratenor.patsatech.com.bratenor;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mitevex.pushapps.BooleanStringCallback;
import com.mitevex.pushapps.PushManager;
import com.mitevex.pushapps.TypedValue;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Saved from scrollView just before a coupon download starts and applied by ScrollRunnable
     * after showCountry rebuilds the grid; static, so they outlive this activity instance.
     */
    public static int scrollX = 0, scrollY = -1;
    static int couponStart = 0, offerStart = 0;
    /**
     * Base address of the coupon server; both coupon URLs start with it.
     */
    static String couponServer = "http://coupons.example";
    /**
     * countries is the nav_list array, indexed by selectedPosition; companies holds the drawable
     * names for the country shown.
     */
    String countries[], companies[];
    Spinner countrySpinner;
    AdView adView;
    SharedPreferences preferences;
    ScrollView scrollView;
    /**
     * While contentLoaded is true, Back redraws the current country; otherwise Back opens the exit
     * dialog.
     */
    boolean skipNavSelection = false, contentLoaded = false;
    InterstitialAd interstitialAd = new InterstitialAd(this);
    /**
     * Spinner position of the country shown; 0 selects the main layout and the default company
     * list, and this is the value the exit dialog saves.
     */
    int selectedPosition = 0;

    final String senderId = "YOUR_GCM_SENDER_ID";
    final String appId = "YOUR_PUSHAPPS_APP_TOKEN";

    /**
     * Rebuilds the screen for the country at position. It logs a view event, picks the layout and
     * company list, and adds one logo button per company in a table sized to the screen. Then it
     * rebinds the toolbar spinner and queues the scroll restore. Each call replaces the content
     * view, so every view field is looked up again.
     */
    void showCountry(int position) {
        selectedPosition = position;
        countries = getResources().getStringArray(R.array.nav_list);

        Tracker mTracker = ((Analytics) getApplication()).getTracker(TrackerType.APP_TRACKER);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.setScreenName("BrateNorApp");

        // The label is the upper-cased country name, so each country's views are counted
        // separately under CountryViews.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("CountryViews").setAction("views").setLabel(countries[position].toUpperCase()).setValue(1L).build());

        if (position != 0) {
            setContentView(R.layout.activity_other_countries);

            // Matched on the lower-cased name; a country not listed here falls back to the default
            // companies array.
            switch (countries[position].toLowerCase()) {
                case "uk":
                    companies = getResources().getStringArray(R.array.companies_uk);
                    break;
                case "usa":
                    companies = getResources().getStringArray(R.array.companies_usa);
                    break;
                case "france":
                    companies = getResources().getStringArray(R.array.companies_france);
                    break;
                case "australia":
                    companies = getResources().getStringArray(R.array.companies_australia);
                    break;
                case "ireland":
                    companies = getResources().getStringArray(R.array.companies_ireland);
                    break;
                case "sweden":
                    companies = getResources().getStringArray(R.array.companies_sweden);
                    break;
                case "denmark":
                    companies = getResources().getStringArray(R.array.companies_denmark);
                    break;
                case "spain":
                    companies = getResources().getStringArray(R.array.companies_spain);
                    break;
                case "benelux":
                    companies = getResources().getStringArray(R.array.companies_benelux);
                    break;
                default:
                    companies = getResources().getStringArray(R.array.companies);
                    break;
            }
            int columns = 0;
            int rows = 0;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Cleared on every rebuild, so Back asks to exit until contentLoaded is set true
            // again.
            contentLoaded = false;

            TableLayout tl = (TableLayout) findViewById(R.id.tableLayout);
            // Whole-number inches, so these bands match up to 3, 4, 5–6, 7–8 or 9 and more inches.
            double screenSize = getScreenSize(metrics);

            if (screenSize < 3.5) {
                columns = 2;

                tl.setStretchAllColumns(true);
            } else if (screenSize > 3.5 && screenSize < 4.5) {
                columns = 2;

                tl.setStretchAllColumns(true);
            } else if (screenSize > 4.5 && screenSize < 6.5) {
                columns = 3;
                // On 5 or 6 inch screens below 480 dpi the columns shrink to fit the width; at 480
                // dpi and above they stretch, as in the other bands.
                if (metrics.densityDpi < 480) {
                    tl.setShrinkAllColumns(true);
                } else {
                    tl.setStretchAllColumns(true);
                }
            } else if (screenSize > 6.5 && screenSize < 8.5) {
                columns = 4;

                tl.setStretchAllColumns(true);
            } else if (screenSize > 8.5) {
                columns = 5;

                tl.setStretchAllColumns(true);
            }
            // The integer division runs before ceil, so rows is the floor: 7 companies in 3
            // columns give 2, and the loop's <= still builds rows 0 to 2 holding 3, 3 and 1
            // buttons. With 6 companies the third row has no buttons.
            rows = (int) Math.ceil(companies.length / columns);

            for (int i = 0; i <= rows; i++) {
                TableRow tr = new TableRow(this);
                // Row i covers indices i*columns to i*columns+columns-1, stopping at the end of
                // companies; with 3 columns, row 1 holds indices 3, 4 and 5.
                for (int j = i * columns; j <= ((columns - 1) + (i * columns)) && j < companies.length; j++) {
                    ImageButton ib = new ImageButton(this);
                    // Each company name must match a drawable name in this package; getIdentifier
                    // returns 0 when no such drawable exists.
                    ib.setImageResource(getResources().getIdentifier("bratenor.patsatech.com.bratenor:drawable/" + companies[j], null, null));
                    // Padding by rounded size: 3 inches gets vertical padding only, 4 to 10 inches
                    // get 20 by 35, and every other size keeps the button's default padding.
                    if (screenSize > 2.5 && screenSize < 3.5) {
                        ib.setPadding(0, 20, 0, 20);
                    } else if (screenSize > 3.5 && screenSize < 4.5) {
                        ib.setPadding(20, 35, 20, 35);
                    } else if (screenSize > 4.5 && screenSize < 6.5) {
                        ib.setPadding(20, 35, 20, 35);
                    } else if (screenSize > 6.5 && screenSize < 8.5) {
                        ib.setPadding(20, 35, 20, 35);
                    } else if (screenSize > 8.5 && screenSize < 10.5) {
                        ib.setPadding(20, 35, 20, 35);
                    }
                    // The id is the index into companies, which onClick uses to pick the company
                    // for the analytics label and the coupon URL.
                    ib.setId(j);
                    ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ib.setOnClickListener(this);
                    tr.addView(ib);
                }
                tl.addView(tr);
            }

            scrollView = (ScrollView) findViewById(R.id.scrollView);
        } else {
            // Position 0: the default company list on the main layout, laid out with the same
            // column and padding rules as the other countries.
            companies = getResources().getStringArray(R.array.companies);
            setContentView(R.layout.activity_main);

            int columns = 0;
            int rows = 0;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            contentLoaded = false;

            TableLayout tl = (TableLayout) findViewById(R.id.tableLayout);
            double screenSize = getScreenSize(metrics);

            if (screenSize < 3.5) {
                columns = 2;

                tl.setStretchAllColumns(true);
            } else if (screenSize > 3.5 && screenSize < 4.5) {
                columns = 2;

                tl.setStretchAllColumns(true);
            } else if (screenSize > 4.5 && screenSize < 6.5) {
                columns = 3;
                if (metrics.densityDpi < 480) {
                    tl.setShrinkAllColumns(true);
                } else {
                    tl.setStretchAllColumns(true);
                }
            } else if (screenSize > 6.5 && screenSize < 8.5) {
                columns = 4;

                tl.setStretchAllColumns(true);
            } else if (screenSize > 8.5) {
                columns = 5;

                tl.setStretchAllColumns(true);
            }
            rows = (int) Math.ceil(companies.length / columns);

            for (int i = 0; i <= rows; i++) {
                TableRow tr = new TableRow(this);
                for (int j = i * columns; j <= ((columns - 1) + (i * columns)) && j < companies.length; j++) {
                    ImageButton ib = new ImageButton(this);
                    ib.setImageResource(getResources().getIdentifier("bratenor.patsatech.com.bratenor:drawable/" + companies[j], null, null));
                    if (screenSize > 2.5 && screenSize < 3.5) {
                        ib.setPadding(0, 20, 0, 20);
                    } else if (screenSize > 3.5 && screenSize < 4.5) {
                        ib.setPadding(20, 35, 20, 35);
                    } else if (screenSize > 4.5 && screenSize < 6.5) {
                        ib.setPadding(20, 35, 20, 35);
                    } else if (screenSize > 6.5 && screenSize < 8.5) {
                        ib.setPadding(20, 35, 20, 35);
                    } else if (screenSize > 8.5 && screenSize < 10.5) {
                        ib.setPadding(20, 35, 20, 35);
                    }
                    ib.setId(j);
                    ib.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ib.setOnClickListener(this);
                    tr.addView(ib);
                }
                tl.addView(tr);
            }

            scrollView = (ScrollView) findViewById(R.id.scrollView);
        }
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Built from the same nav_list array as countries, so spinner positions and indices into
        // countries agree.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.nav_list, android.R.layout.simple_spinner_dropdown_item);
        countrySpinner = (Spinner) findViewById(R.id.spinner_nav);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setOnItemSelectedListener(new NavSpinnerListener(MainActivity.this));
        // Set before setSelection, so NavSpinnerListener skips the selection event this triggers.
        skipNavSelection = true;

        // Keeps the spinner on the country being shown, including a country restored from
        // preferences.
        countrySpinner.setSelection(position);
        // Posted rather than called directly, so the saved position is applied on the UI thread
        // after this method has finished building the new layout.
        scrollView.post(new ScrollRunnable(MainActivity.this));
    }

    /**
     * Modal message whose only button, Ok, just closes it; used for the offline notice here and in
     * InterstitialAdListener.
     */
    void showAlert(String title, String text) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(text);
        alert.setPositiveButton("Ok", new DialogClickListener(MainActivity.this));

        alert.show();
    }

    /**
     * Diagonal in whole inches: the width and height in pixels are divided by the x and y dpi,
     * combined by Pythagoras, then rounded. Example: 1080 x 1920 at 420 dpi gives 2.57 and 4.57
     * inches, and sqrt(6.61 + 20.90) = 5.25 rounds to 5, which the grid maps to 3 columns. Any
     * throwable leaves the result at 0, which lands in the 2-column band.
     */
    public double getScreenSize(DisplayMetrics dm) {
        double screenInches = 0;

        try {
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            float widthInches = widthPixels / dm.xdpi;
            float heightInches = heightPixels / dm.ydpi;
            double widthSquared = Math.pow(widthInches, 2);
            double heightSquared = Math.pow(heightInches, 2);
            // Math.round yields a long, so the returned value never has a fraction and never
            // equals a .5 band edge.
            screenInches = Math.round(Math.sqrt(widthSquared + heightSquared));
        } catch (Throwable t) {
        }

        return screenInches;
    }

    /**
     * True as soon as any network reports CONNECTED; false when there is no connectivity service,
     * no network list, or no connected network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reached from Back and from the close menu item. It first sends the Country push tag and
     * saves selectedPosition, then asks for confirmation, so both happen even if the user answers
     * No.
     */
    public void showExitDialog() {
        //Edit Tag
        BooleanStringCallback callback = new SendTagListener(MainActivity.this);
        // Uses the lower-cased name from countries, so showCountry must have filled countries
        // before this runs.
        PushManager.getInstance(getApplicationContext()).sendTag(callback, new TypedValue("Country", countries[selectedPosition].toLowerCase()));

        //Preference
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as a string; onCreate reads it back with Integer.parseInt.
        editor.putString("countryPosition", String.valueOf(selectedPosition));
        // commit writes synchronously, so the position is stored before the dialog appears.
        editor.commit();

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Sure you want to close BrateNor?");
        // Not cancelable: Back or a touch outside does not dismiss it, so only Yes or No closes
        // it.
        alert.setCancelable(false);
        alert.setPositiveButton("Yes", new ExitConfirmListener(MainActivity.this));
        alert.setNegativeButton("No", new ExitCancelListener(MainActivity.this));

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // While the coupon list is shown, Back redraws the current country instead of offering to
        // exit.
        if (contentLoaded) {
            Log.d("CDA", "onBackPressed Called");
            showCountry(selectedPosition);
        } else {
            showExitDialog();
        }

    }

    /**
     * Handles a tap on a logo button. When online, it logs the company view, saves the scroll
     * position and downloads coupons; when offline, it only shows the alert.
     */
    @TargetApi(13)
    @Override
    public void onClick(View v) {
        if (isOnline()) {
            Tracker mTracker = ((Analytics) getApplication()).getTracker(TrackerType.APP_TRACKER);
            mTracker.enableAdvertisingIdCollection(true);
            mTracker.setScreenName("BrateNorApp");

            mTracker.send(new HitBuilders.EventBuilder().setCategory("CompanyViews").setAction("views").setLabel(companies[v.getId()].toUpperCase()).setValue(1L).build());

            // Saved before the download, so the next showCountry can scroll back to the same
            // place.
            scrollX = scrollView.getScrollX();
            scrollY = scrollView.getScrollY();
            CouponDownloadTask task = new CouponDownloadTask(MainActivity.this);
            // The default list (position 0) uses /sandbox/coupons/?d=company. Other countries use
            // /sandbox/coupons/other/?c=country&d=company, with the country name as written in
            // nav_list, not lower-cased.
            if (selectedPosition == 0)
                task.execute(couponServer + "/sandbox/coupons/?d=" + companies[v.getId()]);
            else
                task.execute(couponServer + "/sandbox/coupons/other/?c=" + countries[selectedPosition] + "&d=" + companies[v.getId()]);

        } else {
            showAlert("Information", "Please check your internet connection.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned before the first screen is built because the saved country chooses it;
        // showExitDialog later writes through this same field.
        preferences = getSharedPreferences("LastCountry", Context.MODE_PRIVATE);
        if (preferences.contains("countryPosition")) {
            // Reads the position saved by showExitDialog; with no saved value, the default list at
            // position 0 is shown.
            showCountry(Integer.parseInt(preferences.getString("countryPosition", "")));
        } else {
            showCountry(0);
        }

        //Push Notification
        PushManager.getInstance(getApplicationContext()).setLogLevel(Log.VERBOSE);
        PushManager.init(getApplicationContext(), senderId, appId);
        PushManager.getInstance(getApplicationContext()).setEnabled(true);
        PushManager.getInstance(getApplicationContext()).setNotificationIcon(R.drawable.icon);

        RemoveTagListener removeCallback = new RemoveTagListener(MainActivity.this);
        // Clears the Country tag on each launch; showExitDialog sends it again with the current
        // country.
        PushManager.getInstance(getApplicationContext()).removeTag(removeCallback, "Country");

        //Ad
        if (!contentLoaded) {
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            interstitialAd.loadAd(adRequestBuilder.build());
            // The listener shows the interstitial once it reports loaded, or shows the connection
            // alert when the ad is not ready.
            interstitialAd.setAdListener(new InterstitialAdListener(MainActivity.this));
        }

        Tracker mTracker = ((Analytics) getApplication()).getTracker(TrackerType.APP_TRACKER);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.setScreenName("BrateNorApp");
        // One AppViews event per onCreate, labelled HomeScreen.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("AppViews").setAction("views").setLabel("HomeScreen").setValue(1L).build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The close item opens the exit dialog; the event still goes on to the superclass
            // handler.
            case R.id.action_mode_close_button:
                showExitDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
