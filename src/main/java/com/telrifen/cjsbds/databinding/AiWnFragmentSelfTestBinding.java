/*
 * Binds a layout with two FrameLayouts: the root, which getRoot returns, and a separate content
 * container. Both are fixed at construction and public for callers.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiWnFragmentSelfTestBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * This container is a distinct view from rootLayout, so children added here sit inside the
     * root.
     */
    @NonNull
    public final FrameLayout contentLayout;

    public AiWnFragmentSelfTestBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
