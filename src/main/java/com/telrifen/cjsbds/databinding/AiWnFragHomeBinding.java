/*
 * Wraps a layout whose only referenced view is its FrameLayout root. The constructor stores it and
 * getRoot hands back that same instance.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiWnFragHomeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    public AiWnFragHomeBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
