/*
 * Process-wide singleton wrapping the private SharedPreferences file "pushappsdata"; reads go
 * straight to it and each write commits synchronously. A getInstance(context) call must come
 * before any getInstance() call, which otherwise returns null.
 */
package com.mitevex.pushapps;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static PreferenceStore instance;

    private PreferenceStore(Context appContext)
    {
        this.prefs = appContext.getSharedPreferences("pushappsdata", Context.MODE_PRIVATE);
        // One editor is reused by every put method, and each commit writes the pending change
        // before returning.
        this.editor = this.prefs.edit();
    }

    static PreferenceStore getInstance()
    {
        return instance;
    }

    /**
     * Only the first context passed is used; once the instance exists, later contexts are ignored.
     */
    static PreferenceStore getInstance(Context context)
    {
        if(instance == null)
            instance = new PreferenceStore(context);
        return instance;
    }

    int getInt(String key, int defaultValue)
    {
        return this.prefs.getInt(key, defaultValue);
    }

    /**
     * The boxed default is unboxed, so a null default throws NullPointerException.
     */
    long getLong(String key, Long defaultValue)
    {
        return this.prefs.getLong(key, defaultValue);
    }

    String getString(String key, String defaultValue)
    {
        return this.prefs.getString(key, defaultValue);
    }

    void putLong(String key, long value)
    {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    boolean getBoolean(String key, boolean defaultValue)
    {
        return this.prefs.getBoolean(key, defaultValue);
    }

    void putInt(String key, int value)
    {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    void putString(String key, String value)
    {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    void putBoolean(String key, boolean value)
    {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }
}
