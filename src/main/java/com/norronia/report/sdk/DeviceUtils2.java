/*
 * Holds device and process checks whose results are cached in static fields for the rest of the
 * process: the current process name, filled by isMainProcess, and a root verdict that
 * ReportUrlBuilder stores in rootCache. getSystemProperty reads hidden system properties by
 * reflection, isRootedBySu looks for su binaries at fixed paths, and readStream drains a stream
 * into a string.
 */
package com.norronia.report.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;

/** 工具方法 */
public abstract class DeviceUtils2 {

    public static String processName;
    /** root 检测结果缓存 */
    public static Boolean rootCache;

    /**
     * Any reflection failure returns null rather than throwing.
     */
    public static String getSystemProperty(String key) {
        String value = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            Object result = method.invoke(null, key);
            if (result != null) {
                value = (String) result;
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    public static boolean isRootedBySu() {
        String[] paths = {"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"};
        for (String p : paths) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前进程是否为目标进程
     * {@link Application#onCreate} 会在每个子进程中触发，可根据进程名筛选子进程，仅在主进程执行对应逻辑
     *
     * @param application 应用实例
     * @param processName 待区分的子进程名（":" 后面的部分），如果传null，仅仅判断是否为主进程
     * @return true-为目标进程（或无法判断）；否则为其他进程
     */
    public static boolean isMainProcess(Application application, String processName) {
        // The parameter shadows the static field, so the cache is always named as
        // DeviceUtils2.processName; it is resolved once, and if reflection fails the package name
        // is cached, making this process count as the main one.
        if (TextUtils.isEmpty(DeviceUtils2.processName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DeviceUtils2.processName = Application.getProcessName();
            } else {
                // get by reflect
                try {
                    @SuppressLint("PrivateApi")
                    Class<?> Class_ActivityThread = Class.forName("android.app.ActivityThread");
                    @SuppressWarnings("JavaReflectionMemberAccess")
                    Method currentProcessName = Class_ActivityThread.getDeclaredMethod("currentProcessName");
                    DeviceUtils2.processName = (String) currentProcessName.invoke(null);
                } catch (Exception e) {
                    DeviceUtils2.processName = application.getPackageName();
                }
            }
        }
        String currentProcessName = DeviceUtils2.processName;
        String packageName = application.getPackageName();
        // Example: for package com.example.app running as com.example.app:channel, processName
        // channel returns true and null returns false; a name that is empty or lacks the package
        // prefix returns true.
        if (!TextUtils.isEmpty(currentProcessName) && currentProcessName.startsWith(packageName)) {
            if (processName == null) {
                // 传null，仅仅判断是否为主进程
                return packageName.equals(currentProcessName);
            }
            // 进程名拼接起来就是比如，主进程：com.example.app；子进程：com.example.app:channel
            return (packageName + ":" + processName).equals(currentProcessName);
        }
        return true;
    }

    // 读取输入流，直到流结束
    public static String readStream(BufferedInputStream bis) {
        // Reads 512-byte chunks until end of stream; an exception ends the loop and returns what
        // was read so far. The stream is not closed here, and bytes are decoded with the platform
        // default charset.
        byte[] buffer = new byte[512];
        int len;
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        try {
            do {
                len = bis.read(buffer);
                if (len > 0) {
                    sb.write(buffer, 0, len);
                }
            } while (len != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
