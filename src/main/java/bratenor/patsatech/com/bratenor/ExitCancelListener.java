/*
 * Keeps the MainActivity it is built with, but onClick ignores both arguments and does nothing, so
 * choosing this button only closes the dialog.
 */
package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

/**
 * Dismiss handler for dialogs on MainActivity; the click itself does nothing.
 */
class ExitCancelListener implements DialogInterface.OnClickListener
{
    ExitCancelListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final MainActivity activity;
}
