/*
 * Wires up the custom views of the one-key auth page once the auth SDK has created them. Each
 * alternative login row is shown or hidden by a flag, on the OneKeyLoginPage or on
 * PhoneLoginHelper, and gets its own click listener.
 */
package phone.login;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public final class AuthViewDelegate extends AbstractPnsViewDelegate {

    public final OneKeyLoginPage authPage;

    public AuthViewDelegate(OneKeyLoginPage one_key_login_page) {
        super();
        this.authPage = one_key_login_page;
    }

	@Override
	public final void onViewCreated(View view) {
		findViewById(R.id.ivPlClose).setOnClickListener(new CloseClickListener(this));

		View honorLogin = findViewById(R.id.llPlHonorLogin);
		// The Honor row's listener calls onHonorLogin directly, with no privacy check.
		honorLogin.setVisibility(authPage.showHonor ? View.VISIBLE : View.GONE);
		honorLogin.setOnClickListener(new OneKeyLoginClickListener());

		View huaweiLoginLayout = findViewById(R.id.llPlHuaWeiLogin);
		huaweiLoginLayout.setVisibility(authPage.showHuawei ? View.VISIBLE : View.GONE);
		// The Huawei row's listener checks the privacy consent state before it calls
		// onHuaweiLogin.
		huaweiLoginLayout.setOnClickListener(new HuaweiLoginClickListener(this));

		View smsLoginLayout = findViewById(R.id.llPlSmsLogin);
		// This flag is inverted: a true getShowNoSmsLogin hides the SMS row.
		smsLoginLayout.setVisibility(PhoneLoginHelper.INSTANCE.getShowNoSmsLogin() ? View.GONE : View.VISIBLE);
		smsLoginLayout.setOnClickListener(new SmsLoginClickListener(this));


		View aliPayLogin = findViewById(R.id.llPLAliPayLogin);
		aliPayLogin.setVisibility(authPage.showAliPay ? View.VISIBLE : View.GONE);
		aliPayLogin.setOnClickListener(new AliPayClickListener());

		View llPlWX = findViewById(R.id.llPlWX);
		llPlWX.setVisibility(authPage.showWeixin ? View.VISIBLE : View.GONE);
		llPlWX.setOnClickListener(new OneKeyClickListener());
	}
}
