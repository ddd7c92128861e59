/*
 * Finds the current process name and caches it in a static field. It tries three sources in order,
 * moving on only while the name is still empty: Application.getProcessName on API 28 and above, a
 * reflective call to ActivityThread.currentProcessName, and a scan of running app processes for
 * this pid. A non-empty cached name is returned at once on later calls.
 */
package app.process;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import app.joint.dispatch.PluginUtils;

import com.hihonor.appmarketjointsdk.utils.AmJointLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {

    public static String cachedProcessName;

    public static String getProcessName(Application application) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        String processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        cachedProcessName = processName;
        if (TextUtils.isEmpty(processName)) {
            String str = null;
            try {
                str = (String) PluginUtils.invokeMethod("android.app.ActivityThread", "currentProcessName", null, new Class[0], new Object[0]);
            } catch (Throwable th) {
                AmJointLog.w("ProcessUtils", th);
            }
            cachedProcessName = str;
        }
        if (TextUtils.isEmpty(cachedProcessName)) {
            new ArrayList();
            int myPid = android.os.Process.myPid();
            String str2 = null;
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) application.getSystemService("activity")).getRunningAppProcesses();
            // getRunningAppProcesses may return null, and then the name stays null.
            if (runningAppProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.RunningAppProcessInfo next = it.next();
                    if (next.pid == myPid) {
                        str2 = next.processName;
                        break;
                    }
                }
            }
            // If no entry matches the pid, the cache becomes null and the next call repeats the
            // whole lookup.
            cachedProcessName = str2;
        }
        return cachedProcessName;
    }
}
