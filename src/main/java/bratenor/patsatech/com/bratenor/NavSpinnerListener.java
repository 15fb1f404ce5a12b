/*
 * Reloads content for the country chosen in the toolbar spinner. It skips exactly one selection
 * event when the activity's skipNavSelection flag is set, and resets the static coupon and offer
 * start counters before each reload.
 */
package bratenor.patsatech.com.bratenor;

import android.view.View;
import android.widget.AdapterView;

class NavSpinnerListener implements AdapterView.OnItemSelectedListener
{
    NavSpinnerListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
		// The first selection event after the spinner is set up is ignored
		boolean skip = activity.skipNavSelection;
		// The flag is cleared on every event, so only the first one after it was set is ignored.
		activity.skipNavSelection = false;
		if(!skip)
		{
		    MainActivity.couponStart = 0;
		    MainActivity.offerStart = 0;
		    activity.showCountry(position);
		}
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    	// With nothing selected, the first country entry, index 0, is shown.
    	activity.showCountry(0);
    }

    final MainActivity activity;
}
