/*
 * Binds ai_wn_fragment_home_new: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telrifen.cjsbds.bingronpulse.healthhome.ui.view.HomeHealthScoreView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Holds the root and nineteen child views of ai_wn_fragment_home_new, including a
 * HomeHealthScoreView and a RecyclerView. All fields are final and assigned once.
 */
public final class AiWnFragmentHomeNewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final View statusBar;
    @NonNull public final ImageView homeSetting;
    @NonNull public final ImageView homeIvVip;
    /**
     * healthScoreView is typed as HomeHealthScoreView. The view under health_score_view must be
     * that class or a subclass for the assignment in bind to succeed.
     */
    @NonNull public final HomeHealthScoreView healthScoreView;
    @NonNull public final TextView measureTimeText;
    @NonNull public final TextView goMeasure;
    @NonNull public final TextView normalCountText;
    @NonNull public final TextView riskCountText;
    @NonNull public final TextView exceptionCountText;
    /**
     * aiWarningList is only a reference here; this binding sets no adapter on it, so that is left
     * to whoever uses the binding.
     */
    @NonNull public final RecyclerView aiWarningList;
    @NonNull public final LinearLayout aiWarningIndicator;
    @NonNull public final TextView warningMoreText;
    @NonNull public final ImageView warningMoreIcon;
    @NonNull public final ImageView quickEntryIcon;
    @NonNull public final TextView quickEntryText;
    @NonNull public final LinearLayout firstEntryCard;
    @NonNull public final LinearLayout secondEntryCard;
    @NonNull public final LinearLayout thirdEntryCard;
    /**
     * bottomSpace, like statusBar, is bound as a plain View, so only View methods are available on
     * it without a cast.
     */
    @NonNull public final View bottomSpace;

    /**
     * There are twenty positional parameters with heavily repeated types: seven TextViews, five
     * LinearLayouts counting the root, four ImageViews and two plain Views. They must match bind's
     * lookup order exactly. For example, swapping normalCountText and riskCountText would compile
     * and bind each field to the other's TextView.
     */
    public AiWnFragmentHomeNewBinding(@NonNull LinearLayout rootView, @NonNull View statusBar, @NonNull ImageView homeSetting, @NonNull ImageView homeIvVip, @NonNull HomeHealthScoreView healthScoreView, @NonNull TextView measureTimeText, @NonNull TextView goMeasure, @NonNull TextView normalCountText, @NonNull TextView riskCountText, @NonNull TextView exceptionCountText, @NonNull RecyclerView aiWarningList, @NonNull LinearLayout aiWarningIndicator, @NonNull TextView warningMoreText, @NonNull ImageView warningMoreIcon, @NonNull ImageView quickEntryIcon, @NonNull TextView quickEntryText, @NonNull LinearLayout firstEntryCard, @NonNull LinearLayout secondEntryCard, @NonNull LinearLayout thirdEntryCard, @NonNull View bottomSpace) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.homeSetting = homeSetting;
        this.homeIvVip = homeIvVip;
        this.healthScoreView = healthScoreView;
        this.measureTimeText = measureTimeText;
        this.goMeasure = goMeasure;
        this.normalCountText = normalCountText;
        this.riskCountText = riskCountText;
        this.exceptionCountText = exceptionCountText;
        this.aiWarningList = aiWarningList;
        this.aiWarningIndicator = aiWarningIndicator;
        this.warningMoreText = warningMoreText;
        this.warningMoreIcon = warningMoreIcon;
        this.quickEntryIcon = quickEntryIcon;
        this.quickEntryText = quickEntryText;
        this.firstEntryCard = firstEntryCard;
        this.secondEntryCard = secondEntryCard;
        this.thirdEntryCard = thirdEntryCard;
        this.bottomSpace = bottomSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root carries no layout params from
        // a container until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's LinearLayout root, which bind casts.
        // Attaching, when asked for, happens only if parent is non-null.
        View root = inflater.inflate(R.layout.ai_wn_fragment_home_new, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentHomeNewBinding bind(@NonNull View rootView) {
        // No lookup is checked. An id missing from the layout leaves its field null instead of
        // throwing. A view found with the wrong class throws ClassCastException when the inferred
        // generic result is assigned to its parameter type. The root itself must be a LinearLayout
        // for the cast to succeed.
        return new AiWnFragmentHomeNewBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.status_bar),
                ViewBindings.findChildViewById(rootView, R.id.home_setting),
                ViewBindings.findChildViewById(rootView, R.id.home_iv_vip),
                ViewBindings.findChildViewById(rootView, R.id.health_score_view),
                ViewBindings.findChildViewById(rootView, R.id.measure_time_text),
                ViewBindings.findChildViewById(rootView, R.id.go_measure),
                ViewBindings.findChildViewById(rootView, R.id.normal_count_text),
                ViewBindings.findChildViewById(rootView, R.id.risk_count_text),
                ViewBindings.findChildViewById(rootView, R.id.exception_count_text),
                ViewBindings.findChildViewById(rootView, R.id.ai_warning_list),
                ViewBindings.findChildViewById(rootView, R.id.ai_warning_indicator),
                ViewBindings.findChildViewById(rootView, R.id.warning_more_text),
                ViewBindings.findChildViewById(rootView, R.id.warning_more_icon),
                ViewBindings.findChildViewById(rootView, R.id.quick_entry_icon),
                ViewBindings.findChildViewById(rootView, R.id.quick_entry_text),
                ViewBindings.findChildViewById(rootView, R.id.first_entry_card),
                ViewBindings.findChildViewById(rootView, R.id.second_entry_card),
                ViewBindings.findChildViewById(rootView, R.id.third_entry_card),
                ViewBindings.findChildViewById(rootView, R.id.bottom_space));
    }
}
