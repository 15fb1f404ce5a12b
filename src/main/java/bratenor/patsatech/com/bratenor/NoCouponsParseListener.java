package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

class NoCouponsParseListener implements DialogInterface.OnClickListener
{
    NoCouponsParseListener(CouponDownloadTask download)
    {
        task = download;
    }

    /**
     * Dismissing the parse-failure dialog acts as a back press on the activity.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        task.activity.onBackPressed();
    }

    final CouponDownloadTask task;
}
