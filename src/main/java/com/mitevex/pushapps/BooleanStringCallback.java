/*
 * Callback that receives a success flag together with a response string.
 */
package com.mitevex.pushapps;

public interface BooleanStringCallback
{
    void onResult(boolean status, String response);
}
