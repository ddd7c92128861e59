/*
 * Delivers a failure to the caller's callback, skipping a null callback. For the
 * GAME_STATE_DISAGREE_PROTOCOL code it also schedules finishing all activities and killing the
 * process one second later through TaskExecutor.handler.
 */
package app.joint.dispatch;

import com.hihonor.appmarketjointsdk.app.AppTraces;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.cons.ErrorCode;

import threading.TaskExecutor;

/**
 * 当初始化（或其他API调用）失败时，通知客户端失败结果。
 * 如果错误码为 GAME_STATE_DISAGREE_PROTOCOL，将在延迟 1000 毫秒后结束所有 Activity 并退出进程。
 */
public final class FailureNotifyTask implements Runnable {
    public final APICallback callback;
    public final int code;
    public final String message;

    public FailureNotifyTask(APICallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFailure(code, message);
        }

        // The method reference is built on every run but posted only for the protocol-disagreement
        // code; for other codes the task ends after the callback.
        final Runnable runnable = AppTraces::finishAllActivityAndKillSelf;

        if (code == ErrorCode.GAME_STATE_DISAGREE_PROTOCOL.getCode()) {
            TaskExecutor.handler.postDelayed(runnable, 1000L);
        }
    }
}
