/*
 * Binds ai_wn_item_self_test_question_page: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Holds one question page: the root, a title TextView and the RecyclerView that lists options, all
 * fixed at construction.
 */
public final class AiWnItemSelfTestQuestionPageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvQuestionTitle;
    @NonNull public final RecyclerView rvOptions;

    public AiWnItemSelfTestQuestionPageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestionTitle, @NonNull RecyclerView rvOptions) {
        this.rootView = rootView;
        this.tvQuestionTitle = tvQuestionTitle;
        this.rvOptions = rvOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnItemSelfTestQuestionPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form delegates with a null parent and no attach, leaving the caller to
        // place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnItemSelfTestQuestionPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the page root as the return value while
        // still giving it the parent's LayoutParams.
        View root = inflater.inflate(R.layout.ai_wn_item_self_test_question_page, parent, false);
        // A true flag with a null parent is skipped here instead of calling addView on null.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnItemSelfTestQuestionPageBinding bind(@NonNull View rootView) {
        // Casts the root to LinearLayout, so a root of another ViewGroup type fails here with
        // ClassCastException; the two children are then searched for by id beneath the root.
        return new AiWnItemSelfTestQuestionPageBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tv_question_title),
                ViewBindings.findChildViewById(rootView, R.id.rv_options));
    }
}
