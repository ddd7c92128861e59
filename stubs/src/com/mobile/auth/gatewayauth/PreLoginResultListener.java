// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.PreLoginResultListener): called members only.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String json);
}
