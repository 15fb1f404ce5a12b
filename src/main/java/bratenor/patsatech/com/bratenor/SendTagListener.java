/*
 * Push callback that logs under the pushapps tag whether sending the Country tag succeeded,
 * together with the returned text.
 */
package bratenor.patsatech.com.bratenor;

import android.util.Log;

import com.mitevex.pushapps.BooleanStringCallback;

class SendTagListener implements BooleanStringCallback {
    final MainActivity activity;

    SendTagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, String result) {
        if (status) {
            Log.d("pushapps", "sendTag Success : " + result);
        } else {
            Log.d("pushapps", "sendTag Failure : " + result);
        }
    }
}
