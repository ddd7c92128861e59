/*
 * On each global layout, compares the visible window frame height with the last one stored in
 * KeyboardHelper. When it has changed, sets the content view's height so the content fits above
 * the soft keyboard, then requests a new layout.
 */
package phonelogin.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import util.DimenUtils;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHelper helper;
    public final Activity activity;

    public KeyboardLayoutListener(KeyboardHelper keyboardHelper, Activity activity) {
        this.helper = keyboardHelper;
        this.activity = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        KeyboardHelper keyboardHelper = this.helper;
        Rect rect = new Rect();
        View view = keyboardHelper.contentView;
        view.getWindowVisibleDisplayFrame(rect);
        // Height of the visible part of the window; the whole adjustment is skipped while it
        // equals the stored value.
        int i2 = rect.bottom - rect.top;
        if (i2 != keyboardHelper.lastHeight) {
            Activity activity = this.activity;

            // Base height is the value from DimenUtils.getStatusBarHeight plus the platform
            // status_bar_height dimension, when that resource exists.
            int iStatusBarHeight = DimenUtils.getStatusBarHeight(activity);
            int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                iStatusBarHeight += activity.getResources().getDimensionPixelSize(identifier);
            }
            int identifier2 = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Hidden part = base - visible height - status_bar_height again. Example: base 2000,
            // bar 80 and visible 1200 give 720, which is above 2000/4 = 500, so the height becomes
            // 1280; visible 1920 gives 0 and restores 2000.
            int dimensionPixelSize = iStatusBarHeight - i2;
            if (identifier2 > 0) {
                dimensionPixelSize -= activity.getResources().getDimensionPixelSize(identifier2);
            }
            // Shrink the content only when the hidden part exceeds a quarter of the height (keyboard shown)
            FrameLayout.LayoutParams layoutParams = keyboardHelper.contentParams;
            if (dimensionPixelSize > iStatusBarHeight / 4) {
                layoutParams.height = iStatusBarHeight - dimensionPixelSize;
            } else {
                layoutParams.height = iStatusBarHeight;
            }
            view.requestLayout();
            keyboardHelper.lastHeight = i2;
        }
    }
}
