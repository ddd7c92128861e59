/*
 * Hands a click to PayActions together with a second listener and the actions object, so the
 * dispatch method can work with both. Kind 0 uses dispatchCancelClick and any other value uses
 * dispatchConfirmClick.
 */
package app.pay.click;

import android.view.View;

import com.tools.pay.PayActions;

public final class WrappedClickListener implements View.OnClickListener {

    // Selects which of the wrapping handlers runs
    public final int kind;
    /**
     * Passed unchanged to the dispatch method; this class never invokes it directly.
     */
    public final View.OnClickListener listener;
    public final PayActions actions;

    public WrappedClickListener(View.OnClickListener onClickListener, PayActions payActions, int i) {
        this.kind = i;
        this.listener = onClickListener;
        this.actions = payActions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PayActions.dispatchCancelClick(this.listener, this.actions, view);
                break;
            default:
                PayActions.dispatchConfirmClick(this.listener, this.actions, view);
                break;
        }
    }
}
