/*
 * Resizes a root view to the visible window height whenever it changes, so content sits above the
 * soft keyboard. A gap larger than a quarter of the full height counts as a keyboard.
 */
package phone.login;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LayoutState layoutState;
    public final Activity                                          activity;

    public KeyboardLayoutListener(LayoutState layoutState, Activity activity) {
        this.layoutState = layoutState;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        LayoutState adjuster = this.layoutState;
        Rect rect = new Rect();
        adjuster.rootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        int lastHeight = adjuster.lastHeight;
        // Runs only when the visible height differs from the last one handled, so relayouts that
        // change nothing don't trigger another requestLayout.
        if (visibleHeight != lastHeight) {
            Activity activity = this.activity;
            int screenHeight = DisplayUtils.getScreenHeight(activity);
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
            int fullHeight = screenHeight + statusBarHeight;
            int resourceId2 = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int secondStatusBarHeight = resourceId2 > 0 ? activity.getResources().getDimensionPixelSize(resourceId2) : 0;
            // The status bar height is both added and subtracted, so this equals screenHeight −
            // visibleHeight.
            int heightDifference = (fullHeight - visibleHeight) - secondStatusBarHeight;
            int threshold = fullHeight / 4;
            FrameLayout.LayoutParams layoutParams = adjuster.params;
            // Example: screen 2000 px, status bar 80 px, visible 1100 px gives full 2080,
            // difference 900 and threshold 520. That counts as a keyboard, so the height becomes
            // 2080 − 900 = 1180.
            if (heightDifference > threshold) {
                layoutParams.height = fullHeight - heightDifference;
            } else {
                layoutParams.height = fullHeight;
            }
            adjuster.rootView.requestLayout();
            // The new height is recorded only after the layout request, so the next pass with the
            // same height is ignored.
            adjuster.lastHeight = visibleHeight;
        }
    }
}
