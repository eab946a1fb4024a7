/*
 * Passes the position of a clicked row to whoever implements it.
 */
package com.fenvidor.punjabihits.interfaces;

public interface OnlistClick {

    void onListClick(int position);
}
