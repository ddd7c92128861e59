/*
 * Handles back presses on the phone input page: it logs, reports onClose("sms_login") to the login
 * callback when one is set, and finishes the host activity.
 */
package phonelogin.ui;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

import com.callaren.phonelogin.data.PlLoginCallback;

public final class PhoneInputBackCallback extends androidx.activity.OnBackPressedCallback {
    public final PlPhoneInputFrag fragment;

    public PhoneInputBackCallback(PlPhoneInputFrag fragment) {
        // Passing true enables the callback at once, so it takes back presses as soon as it is
        // registered.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        PhoneLoginLogger.INSTANCE.logError("PhoneLoginHelper", "inputPhone - handleOnBackPressed");
        PlLoginCallback phoneLoginCallback = PhoneLoginHelper.mPlCallback;
        if (phoneLoginCallback != null) {
            phoneLoginCallback.onClose("sms_login");
        }
        this.fragment.requireActivity().finish();
    }
}
