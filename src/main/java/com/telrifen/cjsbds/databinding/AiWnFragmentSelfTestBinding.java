/*
 * Binds a layout with two FrameLayouts: the root, which getRoot returns, and a separate content
 * container. Both are fixed at construction and public for callers.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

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

    @NonNull
    public static AiWnFragmentSelfTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentSelfTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_wn_fragment_self_test_host, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentSelfTestBinding bind(@NonNull View rootView) {
        return new AiWnFragmentSelfTestBinding((FrameLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.content_layout));
    }
}
