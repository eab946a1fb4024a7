/*
 * Stand-in for Appnext's OnAdClicked callback (no ad network is reachable here).
 */
package com.appnext.core.callbacks;

public interface OnAdClicked {

    void adClicked();
}
