package phonelogin.ui;

import com.callaren.phonelogin.PhoneLoginHelper;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

import app.sdk.PhoneLoginCallback;

public final class PhoneInputBackCallback extends androidx.activity.j_2 {
    public final PlPhoneInputFrag fragment;

    public PhoneInputBackCallback(PlPhoneInputFrag fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override // androidx.activity.j_2
    public final void d() {
        // Reports the close with source "sms_login" when a callback is set, then finishes the
        // whole hosting activity, not just this fragment.
        PhoneLoginLogger.logError("PhoneLoginHelper", "inputPhone - handleOnBackPressed");
        PhoneLoginCallback phoneLoginCallback = PhoneLoginHelper.INSTANCE.getMPlCallback$phoneloginlib_release();
        if (phoneLoginCallback != null) {
            phoneLoginCallback.onPageClose("sms_login");
        }
        this.fragment.requireActivity().finish();
    }
}
