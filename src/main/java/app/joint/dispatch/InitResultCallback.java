/*
 * Wraps the caller's init callback so that each outcome first updates DispatcherClient's static
 * flags and then posts the caller notification to TaskExecutor. A failure goes through
 * FailureNotifyTask, which may end the process.
 */
package app.joint.dispatch;

import app.tasks.SuccessTask;

import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.utils.AmJointLog;

import threading.TaskExecutor;

/**
 * 初始化结果回调，记录初始化状态，并将结果分发给调用方的回调。
 */
public final class InitResultCallback implements APICallback {

    // 调用方回调
    public final APICallback callback;

    public InitResultCallback(APICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String message) {
        AmJointLog.i("AMJointDispatcherClient", "startInit onFailure: code:" + code + ", msg:" + message);
        // 标记初始化失败，初始化流程已结束
        DispatcherClient.startInitSucceeded = false;
        DispatcherClient.initState = 1;
        // 通知客户端初始化失败
        TaskExecutor.post(new FailureNotifyTask(callback, code, message));
    }

    @Override
    public final void onSuccess(String data) {
        AmJointLog.i("AMJointDispatcherClient", "startInit onSuccess");
        // This is set before SuccessTask is posted, so requests sent from the caller's success
        // callback already pass sendRequest's init check.
        DispatcherClient.startInitSucceeded = true;
        DispatcherClient.initState = 1;
        TaskExecutor.post(new SuccessTask(1, callback, data));
    }
}
