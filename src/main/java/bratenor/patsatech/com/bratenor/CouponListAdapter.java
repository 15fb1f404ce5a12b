/*
 * Binds coupon data kept in six parallel lists to rows of the single_row layout. Each row shows
 * title, description and expiry. Its button is labelled by type and tagged with the row position.
 * A CouponClickListener reads that position back to pick the code, type and link. The adapter also
 * hosts showMessage for that listener's dialogs.
 */
package bratenor.patsatech.com.bratenor;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

class CouponListAdapter extends ArrayAdapter
{
    public CouponListAdapter(Context context, List titles, List descriptions, List codes, List expiries, List types, List links)
    {
        // Only titles goes to ArrayAdapter, so the row count is the titles size. Every other list
        // must be at least that long.
        super(context, R.layout.single_row, R.id.cTitle, titles);
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;
        this.codes = codes;
        this.expiries = expiries;
        this.types = types;
        this.links = links;
    }

    final void showMessage(String title, String message)
    {
		AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
		alertdialog.setTitle(title);
		alertdialog.setMessage(message);
		// The Ok button only closes the dialog.
		alertdialog.setPositiveButton("Ok", new AdapterDismissListener(this));
	alertdialog.show();
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
		View parentView = convertView;
		// A recycled row is reused as is, and all its fields and the tag are overwritten below.
		if(parentView == null)
		{
				    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				    parentView = inflater.inflate(R.layout.single_row, parent, false);
		}
    	TextView titleView = (TextView)parentView.findViewById(R.id.cTitle);
		TextView descriptionView = (TextView)parentView.findViewById(R.id.cDesc);
		TextView expiryView = (TextView)parentView.findViewById(R.id.expriydate);
		Button button = (Button)parentView.findViewById(R.id.showCoupon);
		titleView.setText((CharSequence)titles.get(position));
		descriptionView.setText((CharSequence)descriptions.get(position));
		expiryView.setText((CharSequence)expiries.get(position));
		button.setTag(position);
		// Only "promotion" gets the offer label. Every other type shows the coupon label, while
		// the click listener treats only "coupon" as a code.
		if(((String)types.get(position)).matches("promotion"))
		{
		    button.setText("Show Offer");
		} else
		{
			button.setText("Show Coupon Code");
		}
		// A fresh listener is set on each bind, replacing any left from the row's earlier
		// position.
		button.setOnClickListener(new CouponClickListener(this));
		return parentView;
    }

    Context context;
    List titles;
    List descriptions;
    List codes;
    List expiries;
    List types;
    List links;
}
