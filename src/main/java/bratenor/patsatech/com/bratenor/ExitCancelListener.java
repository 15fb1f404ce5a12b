package bratenor.patsatech.com.bratenor;

import android.content.DialogInterface;

/**
 * Dismiss handler for dialogs on MainActivity; the click itself does nothing.
 */
class ExitCancelListener implements DialogInterface.OnClickListener
{
    ExitCancelListener(MainActivity activity1)
    {
        activity = activity1;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final MainActivity activity;
}
