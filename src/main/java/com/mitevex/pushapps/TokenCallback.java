/*
 * Listener told either of a received token or of a token error.
 */
package com.mitevex.pushapps;

import android.content.Context;

public interface TokenCallback
{
    public void onTokenReceived(Context context, String token);
    public void onTokenError(Context context, String error);
}
