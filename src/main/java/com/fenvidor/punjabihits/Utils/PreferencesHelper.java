package com.fenvidor.punjabihits.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the flag that picks the next interstitial: "1" for AdMob, anything else for Appnext.
 */
public class PreferencesHelper {

    private static final String PREFS_NAME = "punjabihits";
    private static final String ADD_ULTER = "add_ulter";

    private SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getAddUlter() {
        return preferences.getString(ADD_ULTER, "0");
    }

    public void setAddUlter(String addUlter) {
        preferences.edit().putString(ADD_ULTER, addUlter).apply();
    }
}
