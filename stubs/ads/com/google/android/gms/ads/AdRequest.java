/*
 * Stand-in for AdMob's AdRequest (no ad network is reachable here): only the members that the app
 * calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
