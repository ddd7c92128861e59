/*
 * Routes clicks on a PlNoSmsFrag view to one of its static handlers chosen by kind: 0 runs
 * onBackClick, 1 runs onRetryClick and any other value runs onHelpClick.
 */
package app.login.click;

import android.view.View;

import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;

public final class NoSmsClickListener implements View.OnClickListener {

    // Selects which of the fragment's click handlers runs
    public final int kind;
    public final PlNoSmsFrag fragment;

    public NoSmsClickListener(PlNoSmsFrag plNoSmsFrag, int i) {
        this.kind = i;
        this.fragment = plNoSmsFrag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The default branch catches every value besides 0 and 1, so an unexpected kind still
        // reaches onHelpClick.
        switch (this.kind) {
            case 0:
                PlNoSmsFrag.onBackClick(this.fragment, view);
                break;
            case 1:
                PlNoSmsFrag.onRetryClick(this.fragment, view);
                break;
            default:
                PlNoSmsFrag.onHelpClick(this.fragment, view);
                break;
        }
    }
}
