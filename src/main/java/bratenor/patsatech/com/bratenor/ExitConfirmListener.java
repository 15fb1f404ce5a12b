/*
 * Ignores the dialog and which button was pressed, and calls finish() on the MainActivity given at
 * construction; AppTest expects isFinishing() after the positive button.
 */
package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

/**
 * Yes on the exit dialog closes the activity.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
