/*
 * An indeterminate ProgressBar that can only be built from layout attributes, so it spins without
 * any progress value.
 */
package com.fenvidor.punjabihits.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning wheel of the loading row.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
