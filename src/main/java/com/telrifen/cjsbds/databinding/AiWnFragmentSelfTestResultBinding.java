/*
 * Binds ai_wn_fragment_self_test_result: the root LinearLayout and the views its screen reaches.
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
 * Exposes eight child views of the result layout plus its root; the fields are final, so a
 * binding's views are fixed at construction.
 */
public final class AiWnFragmentSelfTestResultBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, as the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Plain View at the report_status_bar id, so any View subclass there fits.
     */
    @NonNull public final View reportStatusBar;
    @NonNull public final TextView reportTitle;
    @NonNull public final TextView reportTime;
    @NonNull public final TextView reportScore;
    @NonNull public final TextView reportRiskLevel;
    @NonNull public final TextView reportSuggestion;
    /**
     * goToMeasure and retryMeasure are plain TextViews; this class attaches no click handling to
     * them.
     */
    @NonNull public final TextView goToMeasure;
    @NonNull public final TextView retryMeasure;

    /**
     * Stores each argument in its field as given, without lookup or check.
     */
    public AiWnFragmentSelfTestResultBinding(@NonNull LinearLayout rootView, @NonNull View reportStatusBar, @NonNull TextView reportTitle, @NonNull TextView reportTime, @NonNull TextView reportScore, @NonNull TextView reportRiskLevel, @NonNull TextView reportSuggestion, @NonNull TextView goToMeasure, @NonNull TextView retryMeasure) {
        this.rootView = rootView;
        this.reportStatusBar = reportStatusBar;
        this.reportTitle = reportTitle;
        this.reportTime = reportTime;
        this.reportScore = reportScore;
        this.reportRiskLevel = reportRiskLevel;
        this.reportSuggestion = reportSuggestion;
        this.goToMeasure = goToMeasure;
        this.retryMeasure = retryMeasure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentSelfTestResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater builds no layout params for the root, so its layout width
        // and height attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentSelfTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag is passed so the inflated root is returned; a given parent still
        // sets its layout params.
        View root = inflater.inflate(R.layout.ai_wn_fragment_self_test_result, parent, false);
        // Only attaches when the flag is true and the parent is non-null, so a true flag with null
        // simply returns a detached view.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentSelfTestResultBinding bind(@NonNull View rootView) {
        // Each lookup searches below the root and returns null for an absent id; nothing checks
        // that here, so a missing id leaves a null field, and a wrong view type or a root that is
        // not a LinearLayout throws ClassCastException.
        return new AiWnFragmentSelfTestResultBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.report_status_bar),
                ViewBindings.findChildViewById(rootView, R.id.report_title),
                ViewBindings.findChildViewById(rootView, R.id.report_time),
                ViewBindings.findChildViewById(rootView, R.id.report_score),
                ViewBindings.findChildViewById(rootView, R.id.report_risk_level),
                ViewBindings.findChildViewById(rootView, R.id.report_suggestion),
                ViewBindings.findChildViewById(rootView, R.id.go_to_measure),
                ViewBindings.findChildViewById(rootView, R.id.retry_measure));
    }
}
