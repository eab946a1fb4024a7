/*
 * Stand-in for AdMob's InterstitialAd. No ad network is reachable here, so every load answers
 * "no ad": onAdFailedToLoad is posted on the main looper, as the real SDK delivers it, to the
 * listener set by then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // 3: no fill
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }

    /**
     * Always false in this stub; AdMob's gives true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
