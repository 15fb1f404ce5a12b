/*
 * Fetches coupon JSON off the UI thread and builds the coupon list screen from it. doInBackground
 * passes the execute arguments to download, which joins every URL's body into one string.
 * onPostExecute hands that string to showCoupons, which swaps the activity layout, sets up the
 * toolbar, country spinner and ad, and fills a CouponListAdapter. A failed download or parse shows
 * a "No Coupons" dialog whose Ok button takes the activity back.
 */
package bratenor.patsatech.com.bratenor;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class CouponDownloadTask extends AsyncTask
{
    CouponDownloadTask(MainActivity activity)
    {
        this.activity = activity;
    }

    protected String download(String[] urls)
    {
    	String couponData = "";
        // Bodies from all URLs are added to the same string in order, so several URLs give one
        // concatenated text.
        for (String url : urls)
        {
    		DefaultHttpClient client = new DefaultHttpClient();
    		HttpGet httpget = new HttpGet(url);
    		 Log.w("OFLOG", "URL used for retreival " + url);
    		
    		try
    		{
    			InputStream inputstream = client.execute(httpget).getEntity().getContent();
    			BufferedReader reader = new BufferedReader(new InputStreamReader(inputstream));
    			String line;
    			while ((line = reader.readLine()) != null)
    				couponData += line;
    			reader.close();
    		}
		    catch (Exception exception)
		    {
		    	// After a failure the loop still goes on to the next URL, and whatever was read
		    	// earlier stays in couponData.
		    	Log.w("OFLOG", "Download Failed. " + exception.toString());
				// Dialogs can only be shown from the UI thread
				activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						AlertDialog.Builder alertdialog = new AlertDialog.Builder(activity);
						alertdialog.setTitle("Information");
						alertdialog.setMessage("No Coupons found for this shop.");
						alertdialog.setPositiveButton("Ok", new NoCouponsDownloadListener(CouponDownloadTask.this));
						alertdialog.show();
					}
				});
    		}
    		// Releases the client's connections after each URL, whether it succeeded or failed.
    		client.getConnectionManager().shutdown();
}
// This is an empty string when there were no URLs or every request failed.
return couponData;
    }

    protected void showCoupons(String jsonCoupon)
    {
			Log.w("OFLOG", "Download " + jsonCoupon);
    	try
        {
    	activity.setContentView(R.layout.coupons_list);
			// The activity is told that the coupon layout is now showing.
			activity.contentLoaded = true;
			Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
			activity.setSupportActionBar(toolbar);
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(activity.getApplicationContext(), R.array.nav_list, android.R.layout.simple_spinner_dropdown_item);
			activity.countrySpinner = (Spinner)activity.findViewById(R.id.spinner_nav);
			activity.countrySpinner.setAdapter(spinnerAdapter);
			activity.countrySpinner.setOnItemSelectedListener(new NavSpinnerListener(activity));
			// Set before setSelection so that NavSpinnerListener ignores the selection event this
			// causes and does not reload the same country.
			activity.skipNavSelection = true;
			activity.countrySpinner.setSelection(activity.selectedPosition);
			// Coupons arrive as an object keyed "0", "1", ... rather than an array
			JSONObject couponsJson = new JSONObject(jsonCoupon);
			// getJSONObject("0") throws when the key is missing, so an empty object such as {}
			// goes straight to the no-coupons dialog before any list is built.
			Log.w("OFLOG", "JSON working. " + couponsJson.getJSONObject("0").getString("title"));
			List titles = new ArrayList(couponsJson.length());
			
			// Keys must run from "0" to length-1. For {"0":…,"2":…}, length is 2 and key "1" is
			// missing, so the JSONException sends the flow to the catch block.
			for(int l = 0; l < couponsJson.length(); l++)
			{
				titles.add(couponsJson.getJSONObject(String.valueOf(l)).getString("title"));
			}

			List descriptions = new ArrayList(couponsJson.length());
			
			for(int l = 0; l < couponsJson.length(); l++)
			{
				descriptions.add(couponsJson.getJSONObject(String.valueOf(l)).getString("desc"));
			}

			List codes = new ArrayList(couponsJson.length());
			
			for(int l = 0; l < couponsJson.length(); l++)
			{
				codes.add(couponsJson.getJSONObject(String.valueOf(l)).getString("code"));
			}
			
			List expiries = new ArrayList(couponsJson.length());
			
			for(int l = 0; l < couponsJson.length(); l++)
			{
				expiries.add(couponsJson.getJSONObject(String.valueOf(l)).getString("exp"));
			}

			List types = new ArrayList(couponsJson.length());
			
			for(int l = 0; l < couponsJson.length(); l++)
			{
				types.add(couponsJson.getJSONObject(String.valueOf(l)).getString("type"));
			}

			List links = new ArrayList(couponsJson.length());
			
			for(int l = 0; l < couponsJson.length(); l++)
			{
				links.add(couponsJson.getJSONObject(String.valueOf(l)).getString("link"));
			}

			ListView listview = (ListView)activity.findViewById(R.id.couponList);
			// The six lists are built from the same keys in the same order, so one position refers
			// to the same coupon in each.
			ArrayAdapter adapter = new CouponListAdapter(activity,titles,descriptions,codes,expiries,types,links);
			listview.setAdapter(adapter);
			activity.adView = (AdView)activity.findViewById(R.id.adView); 
			AdRequest adRequestAdView = new AdRequest.Builder().build();
			activity.adView.loadAd(adRequestAdView);	
        }
        catch (JSONException jsonexception)
        {
            Log.w("OFLOG", "JSON decode failed. Error : " + jsonexception.toString());
			// This runs on the UI thread via onPostExecute, so the dialog can be shown directly
			// here.
			AlertDialog.Builder alertdialog = new AlertDialog.Builder(activity);
			alertdialog.setTitle("Information");
			alertdialog.setMessage("No Coupons found for this shop.");
			alertdialog.setPositiveButton("Ok", new NoCouponsParseListener(this));
			alertdialog.show();
        }
    }

    /**
     * Runs on a background thread, so it must not touch views.
     */
    protected Object doInBackground(Object[] urls)
    {
        // The URLs come in as the execute arguments, in an Object array since the task is raw, and
        // the joined body goes to onPostExecute.
        return download(Arrays.copyOf(urls, urls.length, String[].class));
    }

    /**
     * Runs on the UI thread after doInBackground returns, which lets showCoupons change the
     * layout.
     */
    protected void onPostExecute(Object result)
    {
        showCoupons((String)result);
    }

    /**
     * Both no-coupons dialog listeners reach the activity through this field.
     */
    final MainActivity activity;


}
