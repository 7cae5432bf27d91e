/*
 * Wraps one named private preferences file: the constructor opens it and creates a single editor
 * that every setter reuses, committing synchronously after each write, while getters read straight
 * from the preferences and return the caller's default when a key is absent.
 */
package com.miberen.urdupoetryquotes.Models;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    protected Context mContext;
    protected SharedPreferences mSettings;
    protected SharedPreferences.Editor mEditor;

    /**
     * Instances built with the same configName open the same file and so see each other's writes.
     */
    public SharedPreferenceManager(Context context, String configName) {
        mContext = context;
        mSettings = mContext.getSharedPreferences(configName, Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
    }

    public void setValue(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }
    public void setValue(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }
    /**
     * A double is stored as its Double.toString text, so read it with getValue(key, String) and
     * parse it; reading that key with getIntValue or getLongValue throws ClassCastException.
     */
    public void setValue(String key, double data) {
        String str = Double.toString(data);
        setValue(key, str);
    }
    public void setValue(String key, long data) {
        mEditor.putLong(key, data);
        mEditor.commit();
    }

    public String getValue(String key, String defaultValue) {
        return mSettings.getString(key, defaultValue);
    }

    public int getIntValue(String key, int defaultValue) {
        return mSettings.getInt(key, defaultValue);
    }

    public long getLongValue(String key, long defaultValue) {
        return mSettings.getLong(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return mSettings.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        mEditor.putBoolean(key, value).commit();
    }

    /**
     * The result reflects only whether an exception was thrown; the boolean that commit returns is
     * not consulted.
     */
    public boolean clear() {
        try {
            mEditor.clear().commit();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
    }

    public void removeValue(String key) {
        if(mEditor != null) {
            mEditor.remove(key).commit();
        }

    }
}
