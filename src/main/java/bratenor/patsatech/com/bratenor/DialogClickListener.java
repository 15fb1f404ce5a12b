package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

/**
 * Empty on purpose: AlertDialog dismisses itself after the button is clicked.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
