package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

class AdapterDismissListener implements DialogInterface.OnClickListener
{
    AdapterDismissListener(CouponListAdapter couponlistadapter)
    {
        adapter = couponlistadapter;
    }

    /**
     * Ok only closes the dialog; nothing else happens.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final CouponListAdapter adapter;
}
