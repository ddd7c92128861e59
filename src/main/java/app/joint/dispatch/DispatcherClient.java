/*
 * Keeps static, process-wide state for the dispatcher loaded from the plugin and routes init and
 * API calls onto TaskExecutor. initDispatcher builds the dispatcher reflectively and merges plugin
 * and host resources. It sets dispatcherReady only when every step succeeds. sendRequest rejects
 * requests while the dispatcher is not ready, and rejects codes outside reservedCodes until
 * InitResultCallback sets startInitSucceeded. initSdk drops calls made within two seconds of the
 * last accepted one.
 */
package app.joint.dispatch;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.process.LongHolder;

import callback.DispatchCallbacks.ApiCallbackBase;

import com.hihonor.appmarketjointsdk.IAMJointDispatcher;
import com.hihonor.appmarketjointsdk.app.AppTraces;
import com.hihonor.appmarketjointsdk.bean.ApiRequest;
import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.utils.AmJointLog;
import com.hihonor.sdk.framework.PluginManager;

import threading.TaskExecutor;

import pluginfile.PluginPathUtil;

import resources.ResourcesWrapper;

import request.ApiFailTask;
import request.ApiRequestTask;

import init.SdkInitTask;

import precheck.NotInitTask;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 与插件中 AMJointDispatcher 通信的Client端
 */
public final class DispatcherClient {

    public static final AtomicInteger requestCounter = new AtomicInteger();

    // 在一定时间内，禁止多次重复调用init
    public static final Long minInitIntervalMillis = 2000L;

    /**
     * Codes in this list bypass the init-succeeded check in sendRequest; the static block adds
     * 5001 as its only entry.
     */
    public static final ArrayList<Integer> reservedCodes = new ArrayList<>();

    public static boolean dispatcherReady = false;

    public static boolean startInitSucceeded;

    // 初始化状态
    public static int initState = 0;

    static {
        reservedCodes.add(5001);
    }

    public static IAMJointDispatcher dispatcher;

    public static final HashMap<String, APICallback> pendingCallbacks = new HashMap<>();

    // 空实现的回调
    public static final ApiCallbackBase noopCallback = new ApiCallbackBase() {
    };

    public static boolean pendingFlag = false;

    public static int pluginInstallStatus = 0;

    /**
     * 从插件中加载 AMJointDispatcher，并将插件资源与主资源组合。
     */
    public static void initDispatcher() {
        AmJointLog.i("AMJointDispatcherClient", "initDispachter");
        try {
            // The dispatcher class lives in the plugin image, so it is resolved by name through
            // the plugin class loader and seen by the host only as IAMJointDispatcher.
            ClassLoader classLoader = PluginManager.getClassLoader(AppTraces.application, "hihonor_gcjointsdk.img");
            Class<?> dispatcherClass = classLoader.loadClass("com.hihonor.appmarketjointsdk.core.AMJointDispatcher");
            Constructor<?> constructor = dispatcherClass.getConstructor(Application.class);

            dispatcher = (IAMJointDispatcher) constructor.newInstance(AppTraces.application);

            // 主resources 与插件的 resources 组合
            String pluginPath = PluginPathUtil.getPluginPath(AppTraces.application, "hihonor_gcjointsdk.img");
            PackageInfo pluginPackageInfo = PluginManager.getOrCreatePkgInfo(AppTraces.application, pluginPath);
            PackageManager pluginPm = AppTraces.application.getPackageManager();
            Resources pluginResource = pluginPm.getResourcesForApplication(pluginPackageInfo.applicationInfo);

            Resources mainResources = AppTraces.application.getResources();

            AppTraces.resources = new ResourcesWrapper(mainResources, pluginResource);

            // Any throw above skips this line, so dispatcherReady stays false even if dispatcher
            // was already assigned.
            dispatcherReady = true;
            AmJointLog.i("AMJointDispatcherClient", "dispatcher inited");
        } catch (Throwable th) {
            AmJointLog.e("AMJointDispatcherClient", "init dispatcher error", th);
        }
    }

    public static void sendRequest(ApiRequest request, APICallback callback) {
        final int requestCode = request.requestCode;
        ApiRequestTask requestTask = new ApiRequestTask(1, request, callback);

        // 检查是否初始化
        if (!dispatcherReady) {
            TaskExecutor.post(new ApiFailTask(1, callback));
            return;
        }

        // 检查是否有初始化
        if (!reservedCodes.contains(requestCode) && !startInitSucceeded) {
            TaskExecutor.post(new NotInitTask(1, callback));
            return;
        }

        // 保底
        Executor executor = TaskExecutor.executor;
        // With no executor the request is not run and its callback gets no answer.
        if (executor != null) {
            executor.execute(requestTask);
        }
    }

    public static void initSdk(AppParams params, APICallback callback) {
        // 初始化限制时间
        Long lastInitTime = LongHolder.cachedValue;
        long now = System.currentTimeMillis();
        // Example: with the last accepted init at 10000 ms, a call at 11500 gives diff 1500 and is
        // ignored, while a call at 12500 gives 2500 and proceeds. Math.abs also treats a clock set
        // backwards as inside the window.
        long diff = Math.abs(now - lastInitTime);
        boolean isInInitIntervalLimit = diff < minInitIntervalMillis;
        if (isInInitIntervalLimit) {
            AmJointLog.i("AMJointDispatcherClient", "短时间内，禁止重复init初始化...");
            return;
        }
        // The time is stored before the task is queued, so a second call within two seconds is
        // dropped even if this init later fails.
        LongHolder.cachedValue = now;

        AmJointLog.i("AMJointDispatcherClient", "sdk init...");
        SdkInitTask task = new SdkInitTask(1, params, callback);
        Executor executor = TaskExecutor.executor;
        if (executor == null) return;
        executor.execute(task);
    }
}
