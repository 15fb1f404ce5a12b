/*
 * Contract for code that processes an Intent along with its Context.
 */
package com.mitevex.pushapps;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler
{
    void handleIntent(Context context, Intent intent);
}
