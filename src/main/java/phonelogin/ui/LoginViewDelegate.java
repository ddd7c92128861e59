/*
 * Wires the custom views of the SDK's one-key login page once they are created: the close button
 * quits the page, and each third-party or SMS entry gets its own click listener. Which third-party
 * entries show is decided by the flags on the shared LoginState.
 */
package phonelogin.ui;

import android.view.View;

import com.callaren.phonelogin.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class LoginViewDelegate extends AbstractPnsViewDelegate {
    public final LoginState delegate;

    public LoginViewDelegate(LoginState delegate) {
        this.delegate = delegate;
    }

    @Override // com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
    public final void onViewCreated(View view) {
        findViewById(R.id.ivPlClose).setOnClickListener(new CloseClickListener(this));

        View llPlHonorLogin = findViewById(R.id.llPlHonorLogin);
        LoginState loginState = this.delegate;
        // An entry whose LoginState flag is false is set to GONE, so it takes no space; its
        // listener is still attached.
        llPlHonorLogin.setVisibility(loginState.honorEnabled ? View.VISIBLE : View.GONE);
        llPlHonorLogin.setOnClickListener(new HonorClickListener());

        View llPlHuaWeiLogin = findViewById(R.id.llPlHuaWeiLogin);
        llPlHuaWeiLogin.setVisibility(loginState.huaweiEnabled ? View.VISIBLE : View.GONE);
        llPlHuaWeiLogin.setOnClickListener(new HuaweiClickListener());

        // The SMS entry keeps the visibility its layout gives it; its listener receives this
        // delegate.
        findViewById(R.id.llPlSmsLogin).setOnClickListener(new SmsLoginClickListener(this));

        View llPLAliPayLogin = findViewById(R.id.llPLAliPayLogin);
        llPLAliPayLogin.setVisibility(loginState.aliPayEnabled ? View.VISIBLE : View.GONE);
        llPLAliPayLogin.setOnClickListener(new AliPayClickListener());

        View llPlWX = findViewById(R.id.llPlWX);
        llPlWX.setVisibility(loginState.wechatEnabled ? View.VISIBLE : View.GONE);
        llPlWX.setOnClickListener(new WeChatClickListener());
    }
}
