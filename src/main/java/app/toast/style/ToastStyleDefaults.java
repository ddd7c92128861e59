/*
 * Fallback values for toast style properties: zero margins, zero colors and centered gravity, each
 * ignoring the style passed in.
 */
package app.toast.style;

import com.hjq.toast.config.IToastStyle;

public abstract class ToastStyleDefaults {
    public static float getVerticalMargin(IToastStyle iToastStyle) {
        return 0.0f;
    }

    public static int getBackgroundColor(IToastStyle iToastStyle) {
        // As an ARGB color int, 0 is fully transparent black.
        return 0;
    }

    public static int getTextColor(IToastStyle iToastStyle) {
        return 0;
    }

    public static float getHorizontalMargin(IToastStyle iToastStyle) {
        return 0.0f;
    }

    // 17 is Gravity.CENTER
    public static int getGravity(IToastStyle iToastStyle) {
        return 17;
    }
}
