/*
 * Receives a plugin result for one pending request and forwards it to the caller's callback,
 * stored in DispatcherClient.pendingCallbacks under the key given at construction. The caller is
 * notified through a posted ResultCallbackTask rather than inline, and a missing callback is
 * skipped. Lookup errors are logged. The finally block removes the entry keyed by result.seq
 * whether or not dispatch succeeded.
 */
package app.joint.dispatch;

import result.ResultCallbackTask;

import com.hihonor.appmarketjointsdk.bean.ApiResult;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.callback.ApiRequestCallback;
import com.hihonor.appmarketjointsdk.utils.AmJointLog;

import threading.TaskExecutor;

import java.util.HashMap;

/**
 * ApiRequestCallback 的实现类，在收到插件返回结果时，
 * 按 key 找到对应的回调，并分发执行结果回调任务
 */
public final class ResultDispatchCallback implements ApiRequestCallback {
    public final String callbackKey;

    public ResultDispatchCallback(String key) {
        this.callbackKey = key;
    }

    @Override
    public final void onResult(ApiResult result) {
        String uniqueKey = this.callbackKey;
        HashMap<String, APICallback> map = DispatcherClient.pendingCallbacks;

        try {
            APICallback callback = map.get(uniqueKey);
            if (callback != null) {
                // 分发结果回调任务
                TaskExecutor.post(new ResultCallbackTask(result, callback));
            }
        } catch (Exception e) {
            // 记录异常信息到日志
            AmJointLog.e("AMJointDispatcherClient", "onResult:", e);
        } finally {
            // 清理map中的回调信息
            map.remove(result.seq);
        }
    }
}
