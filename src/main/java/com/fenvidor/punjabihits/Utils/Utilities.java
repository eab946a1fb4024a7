/*
 * Two shared helpers: display options for Universal Image Loader, and a one-button alert that
 * shows a message.
 */
package com.fenvidor.punjabihits.Utils;

import android.app.AlertDialog;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Utilities {

    // Song images are kept in memory and on disk, so scrolling back shows them at once
    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static void showAlertDialog(Context context, String message) {
        // The OK button has a null listener, so a tap only closes the dialog; the dialog is shown
        // at once and is not returned to the caller.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
