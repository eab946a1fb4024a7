/*
 * Stand-in for Appnext's OnVideoEnded callback (no ad network is reachable here).
 */
package com.appnext.core.callbacks;

public interface OnVideoEnded {

    void videoEnded();
}
