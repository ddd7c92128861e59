/*
 * Turns a stored ApiResult into exactly one callback call. A result code equal to RESULT.OK's code
 * goes to onSuccess, and any other code goes to onFailure together with that code. In both cases a
 * non-empty result string is passed through, while a null or empty one is replaced by the OK or
 * the FAIL default message.
 */
package app.callback.dispatch;

import android.text.TextUtils;

import app.joint.dispatch.DispatcherClient;

import com.hihonor.appmarketjointsdk.bean.ApiResult;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.callback.RESULT;

public final class ResultCallbackTask implements Runnable {
    /**
     * Both fields are held as Object and cast back in run, so a value of another type makes run
     * throw ClassCastException.
     */
    public final Object apiResult;
    public final Object callback;

    public ResultCallbackTask(Object apiResult, APICallback callback) {
        this.apiResult = apiResult;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApiResult apiResult = (ApiResult) this.apiResult;
        APICallback ApiCallback = (APICallback) this.callback;
        boolean enabled = DispatcherClient.enabled;
        int resultCode = apiResult.resultCode;
        RESULT result = RESULT.OK;
        if (resultCode == result.getCode()) {
            ApiCallback.onSuccess(!TextUtils.isEmpty(apiResult.result) ? apiResult.result : result.getErrorMsg());
        } else {
            ApiCallback.onFailure(apiResult.resultCode, !TextUtils.isEmpty(apiResult.result) ? apiResult.result : RESULT.FAIL.getErrorMsg());
        }
    }
}
