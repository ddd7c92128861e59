// Stand-in for the Aliyun number-auth SDK's one-key sign-in page (com.mobile.auth.gatewayauth.LoginAuthActivity):
// not the vendor's screen. Only its type is used (the login notice checks whether a created activity is one).
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
