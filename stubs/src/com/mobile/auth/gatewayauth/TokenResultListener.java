// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth.TokenResultListener): called members only.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
