/*
 * Stores the ad toggle string in the app's private preferences file and reads it by key on each
 * call, so every instance sees the same value.
 */
package com.fenvidor.punjabihits.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the flag that picks the next interstitial: "1" for AdMob, anything else for Appnext.
 */
public class PreferencesHelper {

    private static final String PREFS_NAME = "punjabihits";
    private static final String AD_TOGGLE = "ad_toggle";

    private SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getAdToggle() {
        // With nothing stored yet, this gives "0".
        return preferences.getString(AD_TOGGLE, "0");
    }

    public void setAdToggle(String adToggle) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // getAdToggle right after sees the new string.
        preferences.edit().putString(AD_TOGGLE, adToggle).apply();
    }
}
