/*
 * Push callback that logs under the pushapps tag whether removing the Country tag succeeded,
 * together with the returned text.
 */
package bratenor.patsatech.com.bratenor;

import android.util.Log;

import com.mitevex.pushapps.BooleanStringCallback;

class RemoveTagListener implements BooleanStringCallback {
    final MainActivity activity;

    RemoveTagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, String result) {
        if (status) {
            Log.d("pushapps", " removeTag Success : " + result);
        } else {
            Log.d("pushapps", " removeTag Failure : " + result);
        }
    }
}
