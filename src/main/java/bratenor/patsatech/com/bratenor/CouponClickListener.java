package bratenor.patsatech.com.bratenor;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class CouponClickListener implements android.view.View.OnClickListener
{
    CouponClickListener(CouponListAdapter couponlistadapter)
    {
        adapter = couponlistadapter;
    }

    @TargetApi(11)
    public void onClick(View view)
    {
		// The tag holds the row index stored by getView.
		int i = ((Integer)view.getTag()).intValue();
    	Tracker ourTracker;
		// Only the exact type "coupon" copies and shows a code. Every other type is tracked as an
		// offer view.
		if(((String)adapter.types.get(i)).matches("coupon"))
		{
	    	ourTracker = ((Analytics)adapter.context.getApplicationContext()).getTracker(TrackerType.APP_TRACKER);
	    	ourTracker.enableAdvertisingIdCollection(true);
	    	ourTracker.setScreenName("BrateNorApp");
	    	ourTracker.send(new HitBuilders.EventBuilder().setCategory("CouponsViews").setAction("views").setLabel("Coupon Viewed").setValue(1L).build());
		    // ClipData and the newer ClipboardManager need API 11, hence TargetApi. Older devices
		    // use the text-only clipboard.
		    if(android.os.Build.VERSION.SDK_INT < 11)
		    {
				    ((ClipboardManager)adapter.context.getSystemService("clipboard")).setText((CharSequence)adapter.codes.get(i));
				    Toast.makeText(adapter.context, (new StringBuilder()).append((String)adapter.codes.get(i)).append(" copied to clipboard.").toString(), 0).show();
		    } else
		    {
					((android.content.ClipboardManager)adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", (CharSequence)adapter.codes.get(i)));
					Toast.makeText(adapter.context, (new StringBuilder()).append((String)adapter.codes.get(i)).append(" copied to clipboard.").toString(), 0).show();
		    }
		    adapter.showMessage("Coupon Code is ", (String)adapter.codes.get(i));
		} else
		{
			ourTracker = ((Analytics)adapter.context.getApplicationContext()).getTracker(TrackerType.APP_TRACKER);
	    	ourTracker.enableAdvertisingIdCollection(true);
	    	ourTracker.setScreenName("BrateNorApp");
	    	ourTracker.send(new HitBuilders.EventBuilder().setCategory("OfferViews").setAction("views").setLabel("Offer Viewed").setValue(1L).build());
		}
		// An empty link opens nothing, so the tap only records the view and, for coupons, shows
		// the code.
		if(!((String)adapter.links.get(i)).toString().matches(""))
		{
			Log.w("OFLOG", (new StringBuilder()).append("Tracking URL : ").append(((String)adapter.links.get(i)).toString()).toString());
		    Uri uri = Uri.parse((String)adapter.links.get(i));
		    Intent intent = new Intent("android.intent.action.VIEW", uri);
			intent.setFlags(0x10000000);
    		intent.setFlags(0x400000);

		    adapter.context.startActivity(intent);
		}
    }

    final CouponListAdapter adapter;
}
