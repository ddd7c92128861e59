/*
 * Re-runs SDK init with the parameters and callback stored on AMJointSdk. It goes through
 * DispatcherClient.initSdk, so a retry within two seconds of the last accepted init is ignored.
 */
package app.joint.dispatch;

import com.hihonor.appmarketjointsdk.sdk.AMJointSdk;
import com.hihonor.appmarketjointsdk.utils.AmJointLog;

/**
 * 使用 AMJointSdk 保存的初始化参数和回调，重新执行 SDK 初始化。
 */
public final class RetryInitTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // 记录重试初始化日志
        AmJointLog.i("AMJointDispatcherClient", "retry sdk init...");

        // 再次调用DispatcherClient.initSdk完成初始化
        DispatcherClient.initSdk(AMJointSdk.initParams, AMJointSdk.initCallback);
    }
}
