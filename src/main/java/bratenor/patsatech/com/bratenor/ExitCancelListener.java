package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

/**
 * No on the exit dialog keeps the activity open; the dialog closes itself.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
