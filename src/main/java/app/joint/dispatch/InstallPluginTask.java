/*
 * Installs the plugin image, builds the dispatcher from it, and on success sends request 5201 with
 * a PluginReadyCallback. It refuses to run outside the main process, checked by comparing the
 * process name with the package name. Every failure, including the process check and a zero
 * install status, is thrown inside the try and only logged. The caller sees no exception and
 * dispatcherReady stays false.
 */
package app.joint.dispatch;

import startup.PluginReadyCallback;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.process.ProcessUtils;

import com.hihonor.appmarketjointsdk.app.AppTraces;
import com.hihonor.appmarketjointsdk.bean.ApiRequest;
import com.hihonor.appmarketjointsdk.utils.AmJointLog;
import com.hihonor.sdk.framework.PluginManager;

/**
 * installPlugin 任务，只能在主进程中安装插件。
 * 安装插件并初始化分发器以支持插件化功能。
 *
 * <p>该任务负责执行插件的安装逻辑，确保插件在主进程中被安装，
 * 并在安装成功后初始化分发器以支持后续的插件化功能调用。
 */
public final class InstallPluginTask implements Runnable {

    @Override
    public final void run() {
        try {

            // 检查当前是否为主进程
            ApplicationInfo applicationInfo = AppTraces.application.getApplicationInfo();
            if (!applicationInfo.packageName.equals(ProcessUtils.getProcessName(AppTraces.application))) {
                throw new RuntimeException("must init in main process!");
            }
            // 安装插件
            DispatcherClient.pluginInstallStatus = PluginManager.installPlugin(AppTraces.application, "hihonor_gcjointsdk.img", "hihonor_gcjointsdk_20006302.img", false);
            AmJointLog.i("AMJointDispatcherClient", "installPlugin, status = " + DispatcherClient.pluginInstallStatus);

            // 若安装失败，抛出异常
            if (DispatcherClient.pluginInstallStatus == 0) {
                throw new RuntimeException("install plugin failed!");
            }

            DispatcherClient.initDispatcher();

            // initDispatcher catches its own errors, so this flag, not an exception, tells whether
            // the dispatcher can be used.
            if (DispatcherClient.dispatcherReady) {
                DispatcherClient.dispatcher.doApiRequest(new ApiRequest(5201), new PluginReadyCallback());
            }
        } catch (Throwable th) {
            Log.e("AMJointDispatcherClient", "installPlugin error", th);
        }
    }
}
