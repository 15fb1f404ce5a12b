/*
 * The Ok button on the parse-failure dialog calls the activity's onBackPressed to leave the coupon
 * screen.
 */
package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

class NoCouponsParseListener implements DialogInterface.OnClickListener
{
    NoCouponsParseListener(CouponDownloadTask task)
    {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        task.activity.onBackPressed();
    }

    final CouponDownloadTask task;
}
