/*
 * Stand-in for Appnext's OnAdError callback (no ad network is reachable here).
 */
package com.appnext.core.callbacks;

public interface OnAdError {

    void adError(String error);
}
