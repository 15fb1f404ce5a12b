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

/**
 * One row per coupon. The titles list backs the adapter's count, so the other five lists need at
 * least as many entries at the same indexes.
 */
class CouponListAdapter extends ArrayAdapter
{
    public CouponListAdapter(Context context1, List list, List list1, List list2, List list3, List list4, List list5)
    {
        super(context1, R.layout.single_row, R.id.cTitle, list);
        context = context1;
        titles = list;
        descriptions = list1;
        codes = list2;
        expiries = list3;
        types = list4;
        links = list5;
    }

    final void showMessage(String s, String s1)
    {
		AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
		alertdialog.setTitle(s);
		alertdialog.setMessage(s1);
		alertdialog.setPositiveButton("Ok", new AdapterDismissListener(this));
	alertdialog.show();
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
		View parentView = view;
		// Rows are recycled. Every text, the tag and the listener are set again below so values
		// from an earlier row don't remain.
		if(parentView == null)
		{
				    LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService("layout_inflater");
				    parentView = layoutinflater.inflate(R.layout.single_row, viewgroup, false);
		}
    	TextView textview = (TextView)parentView.findViewById(R.id.cTitle);
		TextView textview1 = (TextView)parentView.findViewById(R.id.cDesc);
		TextView textview2 = (TextView)parentView.findViewById(R.id.expriydate);
		Button button = (Button)parentView.findViewById(R.id.showCoupon);
		textview.setText((CharSequence)titles.get(i));
		textview1.setText((CharSequence)descriptions.get(i));
		textview2.setText((CharSequence)expiries.get(i));
		// The row position travels in the tag so the shared click handler knows which coupon was
		// tapped.
		button.setTag(Integer.valueOf(i));
		// matches needs the whole type to be "promotion"; any other type gets the coupon label.
		if(((String)types.get(i)).matches("promotion"))
		{
		    button.setText("Show Offer");
		} else
		{
			button.setText("Show Coupon Code");
		}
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
