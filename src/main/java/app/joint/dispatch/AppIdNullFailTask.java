package app.joint.dispatch;

import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.cons.ErrorCode;

/**
 * 用于处理 AppID 为 NULL 的场景，当 AppID 为 NULL 时，该任务将触发失败回调。
 * 该任务负责通知上层 AppID 不能为 NULL，并更新初始状态为 1。
 */
public final class AppIdNullFailTask implements Runnable {

    public final APICallback callback;

    public AppIdNullFailTask(APICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // initState becomes 1 even when callback is null, so the init flow always ends here.
        if (callback != null) {
            callback.onFailure(ErrorCode.SDK_INIT_FAILED.getCode(), "AppID cannot be null!");
        }
        DispatcherClient.initState = 1; // 标记初始化流程已结束
    }
}
