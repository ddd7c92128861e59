/*
 * One-shot layout listener for the verify input page: it measures the content view once, stores
 * the area height on the fragment, then asks the fragment to adjust its layout.
 */
package phonelogin.ui;

import android.view.ViewTreeObserver;

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

import util.DimenUtils;

public final class VerifyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VerifyInputBinding holder;
    public final PlVerifyInputFrag fragment;

    public VerifyLayoutListener(PlVerifyInputFrag fragment, VerifyInputBinding holder) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        VerifyInputBinding holder = this.holder;
        // Removed first, so later layouts repeat neither the measurement nor the adjustment.
        holder.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.areaHeight = holder.contentView.getHeight() + DimenUtils.dpToPx(20.0f);
        this.fragment.adjustLayoutHeight(this.holder);
    }
}
