/*
 * Holds a default-value constant and, in a static initializer, creates a receiver that reacts to
 * media unmount.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.telrifen.cjsbds.R;

public abstract class CommonControl {
    public static final int DEFAULT_VALUE = 0;

    static {
        /*
         * Monitor SD card status
         */
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the media-unmounted action shows a long toast; every other action is
                // ignored.
                if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                    Toaster.showLong(R.string.retouch_media_unmounted);
                }
            }
        };
    }
}
