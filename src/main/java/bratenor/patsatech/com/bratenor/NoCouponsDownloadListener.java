/*
 * The Ok button on the download-failure dialog calls the activity's onBackPressed to leave the
 * coupon screen.
 */
package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

class NoCouponsDownloadListener implements DialogInterface.OnClickListener
{
    NoCouponsDownloadListener(CouponDownloadTask task)
    {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        task.activity.onBackPressed();
    }

    final CouponDownloadTask task;
}
