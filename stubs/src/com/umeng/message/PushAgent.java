// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): called members only.
// There is no push channel here: onAppStart only records that it ran, register answers failure.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;
    public boolean appStarted;
    public UmengNotificationClickHandler notificationClickHandler;
    public UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        appStarted = true;
    }

    public void setPackageListenerEnable(boolean enabled) {
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "no push channel");
    }
}
