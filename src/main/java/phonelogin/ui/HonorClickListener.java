/*
 * Forwards a tap on the Honor sign-in entry to the PhoneLoginHelper callback, tagged
 * "one_key_login"; when no callback is set, the tap does nothing.
 */
package phonelogin.ui;

import android.view.View;

import com.callaren.phonelogin.PhoneLoginHelper;

public final class HonorClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhoneLoginHelper phoneLoginHelper = PhoneLoginHelper.INSTANCE;
        if (phoneLoginHelper.getPlCallback() != null) {
            phoneLoginHelper.getPlCallback().onHonorLoginClick("one_key_login");
        }
    }
}
