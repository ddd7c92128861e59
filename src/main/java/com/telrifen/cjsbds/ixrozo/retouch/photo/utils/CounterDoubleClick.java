/*
 * Keeps one lazily created click flag that stays set for 500 ms after a click; a Handler posts a
 * ClickResetTask to clear it.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.utils;

import android.os.Handler;

public class CounterDoubleClick {
    public static CounterDoubleClick instance;
    public boolean clicked;
    public Handler handler;

    // Marks a click and clears the mark again after 500 ms.
    public static synchronized void registerClick() {
        if (instance == null) {
            CounterDoubleClick newInstance = new CounterDoubleClick();
            newInstance.clicked = false;
            newInstance.handler = new Handler();
            instance = newInstance;
        }
        // A click inside the window neither re-posts nor extends the reset.
        if (!instance.clicked) {
            instance.clicked = true;
            instance.handler.postDelayed(new ClickResetTask(instance), 500);
        }
    }
}
