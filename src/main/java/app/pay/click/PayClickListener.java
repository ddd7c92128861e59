/*
 * Sends clicks to static PayActions handlers chosen by kind, passing the held actions and the
 * view: 0 runs onCloseClick, 1 runs onConfirmClick and any other value runs onCancelClick.
 */
package app.pay.click;

import android.view.View;

import com.tools.pay.PayActions;

public final class PayClickListener implements View.OnClickListener {

    // Selects which of the click handlers runs
    public final int kind;
    public final PayActions actions;

    public PayClickListener(PayActions payActions, int i) {
        this.kind = i;
        this.actions = payActions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values outside 0 and 1 fall through to onCancelClick.
        switch (this.kind) {
            case 0:
                PayActions.onCloseClick(this.actions, view);
                break;
            case 1:
                PayActions.onConfirmClick(this.actions, view);
                break;
            default:
                PayActions.onCancelClick(this.actions, view);
                break;
        }
    }
}
