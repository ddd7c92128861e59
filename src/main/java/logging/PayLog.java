/*
 * Writes debug messages under the "PaySdk" tag only while the static enabled flag is true, which
 * starts as false.
 */
package logging;

import android.util.Log;

import java.text.SimpleDateFormat;

public final class PayLog {

    public static boolean enabled = false;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
        new SimpleDateFormat("yyyy-MM-dd");
    }

    public static void log(String message) {
        if (enabled) {
            Log.d("PaySdk", message);
        }
    }
}
