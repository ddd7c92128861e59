/*
 * Runnable that defers one of three callback actions, chosen by methodIndex, so the action can be
 * posted to run on another thread.
 */
package app.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity;
import com.norronia.report.sdk.HttpRequest;

import phone.login.OneKeyLoginPage;

import org.json.JSONObject;

public final class CallbackTask implements Runnable {

    /**
     * Cast per case: HttpRequest for 0 and 1, OneKeyLoginPage for any other index.
     */
    public final Object client;
    /**
     * Cast per case: JSONObject for 0, Exception for 1, Bundle otherwise.
     */
    public final Object callback;
    public final int methodIndex;

    public CallbackTask(Object client, Object callback, int methodIndex) {
        this.methodIndex = methodIndex;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Index 0 reports success with the JSON, index 1 reports an error with code 0, and any
        // other index opens the web login activity.
        switch (methodIndex) {
            case 0:
                HttpRequest httpRequest = (HttpRequest) client;
                JSONObject jsonObject = (JSONObject) callback;
                httpRequest.callback.onSuccess(jsonObject);
                break;
            case 1:
                HttpRequest request = (HttpRequest) client;
                Exception throwable = (Exception) callback;
                request.getClass();
                String exception = throwable.getMessage();
                request.callback.onError(0);
                break;
            default:
                OneKeyLoginPage loginPage = (OneKeyLoginPage) client;
                Bundle message = (Bundle) callback;
                Activity activity = loginPage.activity;
                Intent intent = new Intent(activity, PhoneLoginWebClientActivity.class);
                // Every extra in the bundle is copied onto the intent that starts the activity.
                intent.putExtras(message);
                activity.startActivity(intent);
                break;
        }
    }

}
