/*
 * Clears the shared clicked flag of a CounterDoubleClick when run, ending its 500 ms window.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.utils;

class ClickResetTask implements Runnable {
    public final CounterDoubleClick counter;

    public ClickResetTask(CounterDoubleClick counter) {
        this.counter = counter;
    }

    @Override
    public final void run() {
        counter.clicked = false;
    }
}
