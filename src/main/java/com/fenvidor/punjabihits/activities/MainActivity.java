/*
 * Only inflates activity_main; the song list and favourites fragments come from that layout, and
 * the tests find them there by their ids.
 */
package com.fenvidor.punjabihits.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fenvidor.punjabihits.R;

/**
 * The launcher screen: the song grid above the favourites grid.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
