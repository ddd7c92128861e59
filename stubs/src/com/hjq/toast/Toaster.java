// Stand-in for Toaster (com.hjq.toast, not served by any registry): the called members only,
// showing plain android.widget.Toast messages on the main thread with the configured gravity.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public final class Toaster {

    private static Application sApplication;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int sGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int sXOffset = 0;
    private static int sYOffset = 0;
    private static boolean sGravitySet = false;
    private static Toast sCurrent;

    private Toaster() {
    }

    /**
     * Only stores the application, while the library's init also sets up its default toast style
     * and display strategy.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static boolean isInit() {
        return sApplication != null;
    }

    public static void setGravity(int gravity) {
        setGravity(gravity, 0, 0);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
        sGravitySet = true;
    }

    /** A string resource id (Integer) or any text; null or empty shows nothing. */
    public static void show(Object text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int id) {
        show((Object) id, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        show((Object) text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Object text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int id) {
        show((Object) id, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        show((Object) text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        runOnMain(() -> {
            if (sCurrent != null) {
                sCurrent.cancel();
                sCurrent = null;
            }
        });
    }

    private static void show(Object text, int duration) {
        if (sApplication == null || text == null) {
            return;
        }
        final CharSequence message;
        if (text instanceof Integer) {
            try {
                message = sApplication.getResources().getText((Integer) text);
            } catch (Exception e) {
                return;
            }
        } else if (text instanceof CharSequence) {
            message = (CharSequence) text;
        } else {
            message = String.valueOf(text);
        }
        if (message.length() == 0) {
            return;
        }
        runOnMain(() -> {
            if (sCurrent != null) {
                sCurrent.cancel();
            }
            // Shows a plain system Toast on each call, without the styled toast view the library
            // draws by default.
            Toast toast = Toast.makeText(sApplication, message, duration);
            if (sGravitySet) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            sCurrent = toast;
            toast.show();
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
