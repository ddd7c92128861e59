/*
 * Handles the close button on the one-key login page. It first reports
 * onPageClose("one_key_login") to the PhoneLoginHelper callback when one is set, then always quits
 * the login page through the LoginState held by the LoginViewDelegate.
 */
package phonelogin.ui;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;

public final class CloseClickListener implements View.OnClickListener {
    public final LoginViewDelegate viewDelegate;

    public CloseClickListener(LoginViewDelegate loginViewDelegate) {
        this.viewDelegate = loginViewDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginHelper phoneLoginHelper = PhoneLoginHelper.INSTANCE;
        if (phoneLoginHelper.getPlCallback() != null) {
            phoneLoginHelper.getPlCallback().onPageClose("one_key_login");
        }
        this.viewDelegate.delegate.pageController.quitLoginPage();
    }
}
