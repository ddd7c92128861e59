/*
 * Gathers device and process facts: the text of a stream, Android system properties read by
 * reflection, whether an su binary exists at a fixed set of paths, and whether the running process
 * is the main or a named process of the app. The process name is resolved once into the static
 * processName and reused by later calls. Each method catches its own exceptions and returns a
 * fallback value.
 */
package report;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public final class DeviceUtil {
    /**
     * isCurrentProcess fills this only while it is empty, so a value set from elsewhere takes the
     * place of the platform lookup.
     */
    public static String processName;
    public static Boolean cachedFlag;

    /**
     * Reads in 512-byte chunks until the end of the stream. On an
     * exception it returns whatever was read so far. Bytes are decoded with the platform default
     * charset.
     */
    public static String readStream(BufferedInputStream bufferedInputStream) {
        byte[] buffer = new byte[512];
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            int read;
            do {
                // A zero-byte read writes nothing, and `continue` goes to the while test, so only
                // -1 ends the loop.
                if ((read = bufferedInputStream.read(buffer)) <= 0) continue;
                byteStream.write(buffer, 0, read);
            } while (read != -1);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return byteStream.toString();
    }

    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so its static get(String) is reached by
            // reflection; a missing class or method gives null.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return (String)value;
        }
        catch (Exception exception) {
            return null;
        }
    }

    public static boolean isRooted() {
        String[] paths = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        for (String path : paths) {
            if (!new File(path).exists()) continue;
            return true;
        }
        return false;
    }

    public static boolean isCurrentProcess(Context context, String processSuffix) {
        String packageName;
        boolean foreignProcess;
        boolean nameMissing = TextUtils.isEmpty(processName);
        if (nameMissing) {
            // On API 28 and later the name comes from Application; older versions call
            // ActivityThread.currentProcessName, then fall back to the package name.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                try {
                    processName = (String)Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName").invoke(null);
                }
                catch (Exception exception) {
                    processName = context.getPackageName();
                }
            }
        }
        String currentName = processName;
        packageName = context.getPackageName();
        // A name that is empty or does not start with the package name returns true without
        // checking the suffix.
        if (!TextUtils.isEmpty(currentName)) {
            foreignProcess = !currentName.startsWith(packageName);
        } else {
            foreignProcess = true;
        }
        if (foreignProcess) {
            return true;
        }
        boolean matches;
        // For package "com.a" and suffix "push" the expected name is "com.a:push"; with a null
        // suffix only the exact name "com.a" matches.
        if (processSuffix != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(packageName);
            builder.append(":");
            builder.append(processSuffix);
            matches = currentName.equals(builder.toString());
        } else {
            matches = currentName.equals(packageName);
        }
        return matches;
    }

}
