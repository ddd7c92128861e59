/*
 * Routes clicks on a PlVerifyInputFrag view to one of its static handlers chosen by kind: 0 runs
 * onBackClick, 1 runs onResendClick and any other value runs onNoSmsClick.
 */
package app.login.click;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

public final class VerifyInputClickListener implements View.OnClickListener {

    // Selects which of the fragment's click handlers runs
    public final int kind;
    public final PlVerifyInputFrag fragment;

    public VerifyInputClickListener(PlVerifyInputFrag plVerifyInputFrag, int i) {
        this.kind = i;
        this.fragment = plVerifyInputFrag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The default branch catches every value besides 0 and 1, so an unexpected kind still
        // reaches onNoSmsClick instead of being ignored.
        switch (this.kind) {
            case 0:
                PlVerifyInputFrag.onBackClick(this.fragment, view);
                break;
            case 1:
                PlVerifyInputFrag.onResendClick(this.fragment, view);
                break;
            default:
                PlVerifyInputFrag.onNoSmsClick(this.fragment, view);
                break;
        }
    }
}
