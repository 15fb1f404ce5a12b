/*
 * A dialog button listener whose click does nothing, so the Ok button in showMessage only closes
 * the dialog.
 */
package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

class AdapterDismissListener implements DialogInterface.OnClickListener
{
    AdapterDismissListener(CouponListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final CouponListAdapter adapter;
}
