/*
 * Binds ai_wn_activity_review_reward: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Holds the root plus eighteen child views of ai_wn_activity_review_reward. Every field is final
 * and assigned once in the constructor.
 */
public final class AiWnActivityReviewRewardBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * statusBarSpace is bound as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull public final View statusBarSpace;
    @NonNull public final TextView btnBack;
    @NonNull public final ImageView ivHeader;
    @NonNull public final TextView infoText;
    @NonNull public final LinearLayout stepsLayout;
    @NonNull public final TextView stepUploadTitle;
    @NonNull public final TextView stepUploadDesc;
    @NonNull public final LinearLayout uploadArea;
    @NonNull public final TextView uploadTip;
    @NonNull public final LinearLayout uploadSuccessLayout;
    @NonNull public final TextView btnReUpload;
    @NonNull public final TextView btnGoRate;
    @NonNull public final LinearLayout resultLayout;
    @NonNull public final LinearLayout passedLayout;
    @NonNull public final TextView btnClaimReward;
    @NonNull public final LinearLayout rejectedLayout;
    @NonNull public final LinearLayout claimedLayout;
    @NonNull public final TextView btnClaimed;

    /**
     * The nineteen parameters are positional, and many share a type: nine TextViews, and seven
     * child LinearLayouts besides the root. Swapping two arguments of the same type compiles and
     * silently binds the wrong views, so this order must match both the field list and bind.
     */
    public AiWnActivityReviewRewardBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull TextView btnBack, @NonNull ImageView ivHeader, @NonNull TextView infoText, @NonNull LinearLayout stepsLayout, @NonNull TextView stepUploadTitle, @NonNull TextView stepUploadDesc, @NonNull LinearLayout uploadArea, @NonNull TextView uploadTip, @NonNull LinearLayout uploadSuccessLayout, @NonNull TextView btnReUpload, @NonNull TextView btnGoRate, @NonNull LinearLayout resultLayout, @NonNull LinearLayout passedLayout, @NonNull TextView btnClaimReward, @NonNull LinearLayout rejectedLayout, @NonNull LinearLayout claimedLayout, @NonNull TextView btnClaimed) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.btnBack = btnBack;
        this.ivHeader = ivHeader;
        this.infoText = infoText;
        this.stepsLayout = stepsLayout;
        this.stepUploadTitle = stepUploadTitle;
        this.stepUploadDesc = stepUploadDesc;
        this.uploadArea = uploadArea;
        this.uploadTip = uploadTip;
        this.uploadSuccessLayout = uploadSuccessLayout;
        this.btnReUpload = btnReUpload;
        this.btnGoRate = btnGoRate;
        this.resultLayout = resultLayout;
        this.passedLayout = passedLayout;
        this.btnClaimReward = btnClaimReward;
        this.rejectedLayout = rejectedLayout;
        this.claimedLayout = claimedLayout;
        this.btnClaimed = btnClaimed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnActivityReviewRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater generates no layout params for the root, so the
        // container that later receives it supplies defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnActivityReviewRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation so the returned view is the layout's own LinearLayout
        // root, which bind expects. A true attachToParent with a null parent skips the addView
        // rather than throwing.
        View root = inflater.inflate(R.layout.ai_wn_activity_review_reward, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnActivityReviewRewardBinding bind(@NonNull View rootView) {
        // None of these lookups is checked. An id absent from the layout leaves that field null,
        // instead of raising the missing-view exception that the labeled-block binders throw. A
        // view found with another class throws ClassCastException when the inferred generic result
        // is assigned. For example, stepUploadTitle and stepUploadDesc are both TextViews, so
        // exchanging their two lookup lines would still compile and run. Each field would then
        // point at the other's view.
        return new AiWnActivityReviewRewardBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.status_bar_space),
                ViewBindings.findChildViewById(rootView, R.id.btn_back),
                ViewBindings.findChildViewById(rootView, R.id.iv_header),
                ViewBindings.findChildViewById(rootView, R.id.info_text),
                ViewBindings.findChildViewById(rootView, R.id.steps_layout),
                ViewBindings.findChildViewById(rootView, R.id.step_upload_title),
                ViewBindings.findChildViewById(rootView, R.id.step_upload_desc),
                ViewBindings.findChildViewById(rootView, R.id.upload_area),
                ViewBindings.findChildViewById(rootView, R.id.upload_tip),
                ViewBindings.findChildViewById(rootView, R.id.upload_success_layout),
                ViewBindings.findChildViewById(rootView, R.id.btn_re_upload),
                ViewBindings.findChildViewById(rootView, R.id.btn_go_rate),
                ViewBindings.findChildViewById(rootView, R.id.result_layout),
                ViewBindings.findChildViewById(rootView, R.id.passed_layout),
                ViewBindings.findChildViewById(rootView, R.id.btn_claim_reward),
                ViewBindings.findChildViewById(rootView, R.id.rejected_layout),
                ViewBindings.findChildViewById(rootView, R.id.claimed_layout),
                ViewBindings.findChildViewById(rootView, R.id.btn_claimed));
    }
}
