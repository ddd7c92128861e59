/*
 * Handles clicks on the Huawei login row. When the page needs privacy consent, it asks for consent
 * before it reports the login.
 */
package phone.login;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.R;

public final class HuaweiLoginClickListener implements View.OnClickListener {

    public final AuthViewDelegate viewDelegate;

    public HuaweiLoginClickListener(AuthViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

	@Override
	public final void onClick(View view) {
		// Without a registered login callback the click does nothing, so the later getPlCallback
		// calls below never return null here.
		if(PhoneLoginHelper.INSTANCE.getPlCallback()==null) return;
		// 需要隐私政策，则判断用户是否勾选
		if (viewDelegate.authPage.needPrivacyCheck) {
			// 已经勾选，则直接执行回调
			if (PhoneLoginHelper.INSTANCE.getOneKeyPrivacyState()) {
				PhoneLoginHelper.INSTANCE.getPlCallback().onHuaweiLogin("one_key_login");
			} else {
				// 用户未勾选，显示确认弹窗并设置回调
				Activity activity = PhoneLoginHelper.INSTANCE.getTopActivity();
				if (activity != null) {
					// The dialog gets an invoker whose invoke calls onHuaweiLogin("one_key_login")
					// when a callback is set.
					new PrivacyConfirmDialog(activity, new OneKeyLoginInvoker()).show();
				} else {
					// With no top activity to host the dialog, only a toast is shown, using the
					// application context, and no login is reported.
					Toast.makeText(PhoneLoginHelper.application, R.string.pl_str_login_before_read_privacy, Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			PhoneLoginHelper.INSTANCE.getPlCallback().onHuaweiLogin("one_key_login");
		}
	}
}
