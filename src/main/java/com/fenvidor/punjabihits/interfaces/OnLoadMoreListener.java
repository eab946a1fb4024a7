/*
 * A single callback with no arguments; its implementer decides what loading more means.
 */
package com.fenvidor.punjabihits.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
