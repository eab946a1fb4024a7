/*
 * Stand-in for Appnext's OnAdClosed callback (no ad network is reachable here).
 */
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
