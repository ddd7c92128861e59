// Stand-in for Toaster's IToastStyle (com.hjq.toast.config, not served by any registry): the
// called members only; the defaults describe a bottom-centred toast.
package com.hjq.toast.config;

import android.view.Gravity;
import android.view.View;

public interface IToastStyle<V extends View> {

    default int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0f;
    }

    default float getVerticalMargin() {
        return 0f;
    }
}
