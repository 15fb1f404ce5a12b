package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

class NoCouponsDownloadListener implements DialogInterface.OnClickListener
{
    NoCouponsDownloadListener(CouponDownloadTask download)
    {
        task = download;
    }

    /**
     * Dismissing the failed-download dialog acts as a back press on the activity.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        task.activity.onBackPressed();
    }

    final CouponDownloadTask task;
}
