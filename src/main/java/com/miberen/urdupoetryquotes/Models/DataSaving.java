/*
 * Wraps SharedPreferenceManager for the "dataSaving" file and opens a fresh manager on each call,
 * so the methods need no setup and any Context of the app reads what another wrote. Ints and longs
 * use separate getters and setters.
 */
package com.miberen.urdupoetryquotes.Models;

import android.content.Context;

/**
 * Int and long counters kept in one preferences file; an unset key reads 0.
 */
public class DataSaving {
    private static final String PREF_NAME = "dataSaving";

    public int getIntPrefValue(Context context, String key) {
        return new SharedPreferenceManager(context, PREF_NAME).getIntValue(key, 0);
    }

    public void setIntPrefValue(Context context, String key, int value) {
        new SharedPreferenceManager(context, PREF_NAME).setValue(key, value);
    }

    public long getLongPrefValue(Context context, String key) {
        return new SharedPreferenceManager(context, PREF_NAME).getLongValue(key, 0);
    }

    public void setLongPrefValue(Context context, String key, long value) {
        new SharedPreferenceManager(context, PREF_NAME).setValue(key, value);
    }
}
