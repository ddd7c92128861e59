/*
 * Routes clicks on a PlPhoneInputFrag view to one of its static handlers chosen by kind: 0 runs
 * onBackClick, 1 runs onClearClick and any other value runs onNextClick.
 */
package app.login.click;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

public final class PhoneInputClickListener implements View.OnClickListener {

    // Selects which of the fragment's click handlers runs
    public final int kind;
    public final PlPhoneInputFrag fragment;

    public PhoneInputClickListener(PlPhoneInputFrag plPhoneInputFrag, int i) {
        this.kind = i;
        this.fragment = plPhoneInputFrag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The default branch catches every value besides 0 and 1, so an unexpected kind still
        // reaches onNextClick instead of being ignored.
        switch (this.kind) {
            case 0:
                PlPhoneInputFrag.onBackClick(this.fragment, view);
                break;
            case 1:
                PlPhoneInputFrag.onClearClick(this.fragment, view);
                break;
            default:
                PlPhoneInputFrag.onNextClick(this.fragment, view);
                break;
        }
    }
}
