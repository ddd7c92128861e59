/*
 * Binds ai_wn_item_self_test_option: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Holds the views of one option row: the LinearLayout root and two TextViews found by id, all set
 * once in the constructor and never reassigned.
 */
public final class AiWnItemSelfTestOptionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvOptionLabel;
    @NonNull public final TextView tvOptionContent;

    /**
     * Stores the given views as they are, without any lookup; bind is the path that finds them in
     * an inflated tree.
     */
    public AiWnItemSelfTestOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOptionLabel, @NonNull TextView tvOptionContent) {
        this.rootView = rootView;
        this.tvOptionLabel = tvOptionLabel;
        this.tvOptionContent = tvOptionContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnItemSelfTestOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root has no LayoutParams from a
        // container until the caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnItemSelfTestOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout attributes become LayoutParams for that parent,
        // while passing false keeps the return value as the row root instead of the parent.
        View root = inflater.inflate(R.layout.ai_wn_item_self_test_option, parent, false);
        // Attaches only when the flag is set and a parent exists; with a null parent the flag is
        // ignored instead of failing.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnItemSelfTestOptionBinding bind(@NonNull View rootView) {
        return new AiWnItemSelfTestOptionBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tv_option_label),
                ViewBindings.findChildViewById(rootView, R.id.tv_option_content));
    }
}
