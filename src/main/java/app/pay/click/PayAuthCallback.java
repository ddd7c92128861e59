/*
 * Adapts an Alipay OpenAuthTask result to PayAuthTask. The activity captured at construction is
 * passed along with the result code, message and bundle, since the SDK callback does not supply
 * it.
 */
package app.pay.click;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.tools.pay.PayAuthTask;

public final class PayAuthCallback implements OpenAuthTask.Callback {

    public final PayAuthTask authTask;
    public final Activity activity;

    public PayAuthCallback(PayAuthTask payAuthTask, Activity activity) {
        this.authTask = payAuthTask;
        this.activity = activity;
    }

    @Override // com.alipay.sdk.app.OpenAuthTask.Callback
    public final void onResult(int i, String str, Bundle bundle) {
        this.authTask.onAuthResult(this.activity, i, str, bundle);
    }
}
