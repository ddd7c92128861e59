/*
 * One-shot layout listener that sets the verify fragment's content offset from the input
 * container's measured height, then applies the holder to the fragment.
 */
package phone.login;

import android.view.ViewTreeObserver;

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

public final class VerifyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhoneInputHolder holder;
    public final PlVerifyInputFrag fragment;

    public VerifyLayoutListener(PlVerifyInputFrag fragment, PhoneInputHolder holder) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        holder.inputContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a 300 px container at density 3 gives 300 + 60 = 360. dpToPx rounds to the
        // nearest pixel.
        fragment.contentOffset = holder.inputContainer.getHeight() + DisplayUtils.dpToPx(20);
        fragment.applyHolder(holder);
    }
}
