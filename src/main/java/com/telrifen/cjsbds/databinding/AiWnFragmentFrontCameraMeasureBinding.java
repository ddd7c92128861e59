/*
 * Binds a layout that exposes only its FrameLayout root. The root is stored once by the
 * constructor and returned unchanged by every getRoot call.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiWnFragmentFrontCameraMeasureBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    public AiWnFragmentFrontCameraMeasureBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
