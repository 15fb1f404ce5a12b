/*
 * Callback that ignores every result, for callers that need no notification.
 */
package com.mitevex.pushapps;

class NoOpBooleanStringCallback implements BooleanStringCallback {
    @Override
    public void onResult(boolean value, String data) {}
}
