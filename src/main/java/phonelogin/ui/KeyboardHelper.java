/*
 * Takes the first child of android.R.id.content, caches its FrameLayout params and registers a
 * KeyboardLayoutListener that resizes that child around the soft keyboard.
 */
package phonelogin.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class KeyboardHelper {
    public final View contentView;
    public final FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first layout with a non-empty visible frame adjusts the height.
     */
    public int lastHeight;

    public KeyboardHelper(Activity activity) {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, activity));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
