/*
 * Watches global layouts and reports the keyboard height that DeviceHelper computes for a window
 * through a KeyboardHeightCallback.
 */
package phonelogin.ui;

import android.view.ViewTreeObserver;
import android.view.Window;

public final class NavBarListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;
    /**
     * A one-element array owned by the caller, so the caller and this listener share the last
     * reported height; it is updated after the callback runs.
     */
    public final int[] lastHeightArray;
    public final KeyboardHeightCallback listener;

    public NavBarListener(Window window, int[] lastHeight, KeyboardHeightCallback keyboardHeightCallback) {
        this.window = window;
        this.lastHeightArray = lastHeight;
        this.listener = keyboardHeightCallback;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int keyboardHeight = DeviceHelper.INSTANCE.getKeyboardHeight(this.window);
        int[] lastHeight = this.lastHeightArray;
        // Notifies only on change. The initial value of lastHeight[0] decides whether the first
        // layout reports.
        if (lastHeight[0] != keyboardHeight) {
            this.listener.onHeightChanged(keyboardHeight);
            lastHeight[0] = keyboardHeight;
        }
    }
}
