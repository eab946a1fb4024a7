/*
 * Stand-in for Appnext's OnAdLoaded callback (no ad network is reachable here).
 */
package com.appnext.core.callbacks;

public interface OnAdLoaded {

    void adLoaded(String banner);
}
