// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper): called members only.
// This machine has no SIM card and no carrier gateway, so one-key sign-in is never available: every
// environment check, pre-fetch and token request fails with code 600007 (no SIM card), and the app
// falls back to SMS sign-in.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;

    private static final String NOT_AVAILABLE =
            "{\"code\":\"600007\",\"msg\":\"one-key sign-in not available: no SIM card\"}";

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) listener.onTokenFailed(NOT_AVAILABLE);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) preLoginListener.onTokenFailed("", NOT_AVAILABLE);
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed(NOT_AVAILABLE);
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public String getCurrentCarrierName() {
        return "";
    }
}
