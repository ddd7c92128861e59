/*
 * Binds ai_wn_bottom_sheet_review_reward: the card root, the action text and the action icon.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

public final class AiWnBottomSheetReviewRewardBinding implements ViewBinding {
    @NonNull private final CardView rootView;
    @NonNull public final TextView actionText;
    @NonNull public final ImageView actionIcon;

    /**
     * Public, letting callers that already hold the card and its two children build the holder
     * without lookups.
     */
    public AiWnBottomSheetReviewRewardBinding(@NonNull CardView rootView, @NonNull TextView actionText,
            @NonNull ImageView actionIcon) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * This is the only factory overload, and it takes a parent. Passing parent with attach false
     * gives the card layout params from that parent while still returning the card itself.
     * Attaching happens only when a parent is actually present.
     */
    @NonNull
    public static AiWnBottomSheetReviewRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_wn_bottom_sheet_review_reward, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnBottomSheetReviewRewardBinding bind(@NonNull View rootView) {
        // The root must be a CardView or the cast throws. The two lookups are unchecked, so a
        // missing action_text or action_icon leaves that field null.
        return new AiWnBottomSheetReviewRewardBinding((CardView) rootView,
                ViewBindings.findChildViewById(rootView, R.id.action_text),
                ViewBindings.findChildViewById(rootView, R.id.action_icon));
    }
}
