/*
 * Handles taps on a row's button, with the row index read from the button tag. A "coupon" row logs
 * a coupon analytics event, copies its code to the clipboard, shows a toast and opens a dialog
 * with the code. Any other row type logs an offer event instead. In both cases, a row with a
 * non-empty link then opens that link in a viewer activity.
 */
package bratenor.patsatech.com.bratenor;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class CouponClickListener implements View.OnClickListener
{
    CouponClickListener(CouponListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @TargetApi(11)
    public void onClick(View view)
    {
		// The tag is the position that CouponListAdapter.getView stored, so it indexes every
		// parallel list in the adapter.
		int i = (Integer)view.getTag();
    	Tracker ourTracker;
		// String.matches tests the whole string as a regex, so only the exact type "coupon" takes
		// this branch.
		if(((String)adapter.types.get(i)).matches("coupon"))
		{
	    	ourTracker = ((Analytics)adapter.context.getApplicationContext()).getTracker(TrackerType.APP_TRACKER);
	    	ourTracker.enableAdvertisingIdCollection(true);
	    	ourTracker.setScreenName("BrateNorApp");
	    	ourTracker.send(new HitBuilders.EventBuilder().setCategory("CouponsViews").setAction("views").setLabel("Coupon Viewed").setValue(1L).build());
		    // Below Honeycomb only the older text-only clipboard service exists, so it is cast to
		    // that type and given plain text.
		    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    {
				    ((ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText((CharSequence)adapter.codes.get(i));
				    Toast.makeText(adapter.context, adapter.codes.get(i) + " copied to clipboard.", Toast.LENGTH_SHORT).show();
		    } else
		    {
					((android.content.ClipboardManager)adapter.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", (CharSequence)adapter.codes.get(i)));
					Toast.makeText(adapter.context, adapter.codes.get(i) + " copied to clipboard.", Toast.LENGTH_SHORT).show();
		    }
		    // The dialog shows the code after it has been copied, with the adapter's no-op Ok
		    // listener.
		    adapter.showMessage("Coupon Code is ", (String)adapter.codes.get(i));
		} else
		{
			ourTracker = ((Analytics)adapter.context.getApplicationContext()).getTracker(TrackerType.APP_TRACKER);
	    	ourTracker.enableAdvertisingIdCollection(true);
	    	ourTracker.setScreenName("BrateNorApp");
	    	ourTracker.send(new HitBuilders.EventBuilder().setCategory("OfferViews").setAction("views").setLabel("Offer Viewed").setValue(1L).build());
		}
		// An empty link means there is nothing to open, and the tap ends after the analytics
		// event.
		if(!((String)adapter.links.get(i)).matches(""))
		{
			Log.w("OFLOG", "Tracking URL : " + adapter.links.get(i));
		    Uri uri = Uri.parse((String)adapter.links.get(i));
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

		    adapter.context.startActivity(intent);
		}
    }

    final CouponListAdapter adapter;
}
