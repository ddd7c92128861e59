/*
 * Reports an init failure with SDK_INIT_FAILED when the init parameters could not be turned into
 * JSON, skipping a null callback, and always sets DispatcherClient.initState to 1.
 */
package app.joint.dispatch;

import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.cons.ErrorCode;

/**
 * 用于处理初始化参数转换为 JSON 失败的任务，通知调用者失败并设置初始化状态。
 */
public final class ParamsJsonFailTask implements Runnable {

    public final APICallback callback;

    public ParamsJsonFailTask(APICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFailure(ErrorCode.SDK_INIT_FAILED.getCode(), "AppParams toJson onFailure, please check parameter again!");
        }
        // 标记初始化流程已结束
        DispatcherClient.initState = 1;
    }
}
