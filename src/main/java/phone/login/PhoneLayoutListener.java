/*
 * One-shot layout listener that records the measured heights of the phone container and input box
 * on the fragment, then has the fragment update its layout.
 */
package phone.login;

import android.view.ViewTreeObserver;

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;

public final class PhoneLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FragmentViews holder;
    public final PlPhoneInputFrag fragment;

    public PhoneLayoutListener(FragmentViews holder, PlPhoneInputFrag fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

	@Override
	public final void onGlobalLayout() {
		// It removes itself first, so it runs on the first layout pass only.
		holder.phoneContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		fragment.phoneHeight = holder.phoneContainer.getHeight();
		fragment.inputHeight = holder.inputBox.getHeight();
		// Called after both heights are set, so updateLayout sees measured values.
		fragment.updateLayout();
	}
}
