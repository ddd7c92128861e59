package phone.login;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.callaren.phonelogin.PhoneLoginHelper;

public abstract class DisplayUtils {

    /**
     * Uses the activity's display on API 30 and above, and the default display before that (or
     * when the activity's context names no display). Returns 0 without a window manager and -1
     * without a display.
     */
    public static int getScreenHeight(Activity activity) {
        Display display = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                display = activity.getDisplay();
            } catch (UnsupportedOperationException e) {
                // a context without a display of its own (e.g. under a test runtime)
            }
        }
        if (display == null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) return 0;
            display = windowManager.getDefaultDisplay();
        }
        if (display == null) return -1;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds positive results to the nearest pixel: 10dp at density 2.75 gives
        // 27.5, which becomes 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, PhoneLoginHelper.application.getResources().getDisplayMetrics()) + 0.5f);
    }
}
