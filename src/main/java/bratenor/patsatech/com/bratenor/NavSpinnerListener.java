package bratenor.patsatech.com.bratenor;

import android.view.View;
import android.widget.AdapterView;

class NavSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{
    NavSpinnerListener(MainActivity activity1)
    {
        activity = activity1;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
		// The first selection event after the spinner is set up is ignored
		boolean flag = activity.spinnerReady;
		activity.spinnerReady = false;
		if(!flag)
		{
		    // Any real navigation choice restarts both paging offsets at zero before reloading.
		    MainActivity.couponStart = 0;
		    MainActivity.offerStart = 0;
		    if(i != 0)
		    {
		    	activity.showCountry(i);
		    	return;
		    } else
		    {
		    	activity.showCountry(0);
		    	return;
		    }
		} else
		{
			return;
		}
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    	// With nothing selected, the activity falls back to position 0.
    	activity.showCountry(0);
    }

    final MainActivity activity;
}
