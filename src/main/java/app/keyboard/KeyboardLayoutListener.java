/*
 * Watches a window's layout passes and reports soft keyboard height changes, calling back only
 * when the height differs from the last one seen. The id picks the measuring helper and the
 * callback type: 0 uses KeyboardUtils with a soft-input listener, and any other id uses
 * KeyboardInsetUtils with a login listener routed to one of three login fragments. The last height
 * lives in a one-element array supplied by the creator, so it persists across passes and can be
 * shared.
 */
package app.keyboard;

import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.camera.core.impl.h_2;

import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;
import com.talmevan.kitcommon.base.KeyboardUtils;

import phone.login.KeyboardInsetUtils;
import phone.login.LoginEventListener;

public final class KeyboardLayoutListener implements  ViewTreeObserver.OnGlobalLayoutListener {
    public final int id;
    public final Window window;
    /**
     * Only index 0 is used; it is compared and updated on each pass whose height changed.
     */
    public final int[] lastKeyboardHeight;
    /**
     * Must match the id, an OnSoftInputChangedListener for 0 and otherwise a LoginEventListener
     * that is also an h_2, or the casts throw ClassCastException.
     */
    public final Object callback;

    public KeyboardLayoutListener(Window window, int[] lastKeyboardHeight, Object callback, int id) {
        this.id = id;
        this.window = window;
        this.lastKeyboardHeight = lastKeyboardHeight;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout() {
        switch (id) {
            case 0: {
                KeyboardUtils.OnSoftInputChangedListener listener = (KeyboardUtils.OnSoftInputChangedListener) this.callback;

                int height = KeyboardUtils.getSoftInputHeight(window);
                // Layout passes repeat often, so the comparison turns a run such as 0, 0, 812, 812
                // into one callback for 812.
                if (lastKeyboardHeight[0] != height) {
                    listener.onSoftInputChanged(height);
                    lastKeyboardHeight[0] = height;
                }
                break;
            }
            default: {
                LoginEventListener listener = (LoginEventListener) this.callback;

                int height = KeyboardInsetUtils.computeKeyboardHeight(window);
                if (lastKeyboardHeight[0] != height) {
                    // The listener's kind decides which login fragment receives the new height
                    switch (((h_2) listener).a) {
                        case 26: {
                            PlNoSmsFrag.onKeyboardHeightChanged((PlNoSmsFrag) ((h_2) listener).b, height);
                            break;
                        }

                        case 27: {
                            PlPhoneInputFrag.onKeyboardHeightChanged((PlPhoneInputFrag) ((h_2) listener).b, height);
                            break;
                        }

                        default: {
                            PlVerifyInputFrag.onKeyboardHeightChanged((PlVerifyInputFrag) ((h_2) listener).b, height);
                        }
                    }
                    lastKeyboardHeight[0] = height;
                }
            }
        }
    }
}
