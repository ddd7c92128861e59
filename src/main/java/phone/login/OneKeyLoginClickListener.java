/*
 * Click listener that reports a one-key Honor login to the helper's callback, if one is
 * registered.
 */
package phone.login;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;

public final class OneKeyLoginClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		PhoneLoginHelper helper = PhoneLoginHelper.INSTANCE;
		if (helper.getPlCallback() != null) {
			helper.getPlCallback().onHonorLogin("one_key_login");
		}
	}
}
