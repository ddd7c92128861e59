/*
 * Binds ai_wn_fragment_pulse_result_report_new: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.view.HealthAnalysisScoreView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Exposes fourteen child views of the report layout plus its root; the fields are final, so a
 * binding always refers to the views found by its single bind call or passed to its constructor.
 */
public final class AiWnFragmentPulseResultReportNewBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final View toolBarPlaceholder;
    @NonNull public final TextView back;
    @NonNull public final TextView historyEnter;
    @NonNull public final NestedScrollView scrollView;
    /**
     * HealthAnalysisScoreView is one of the app's own view classes; bind resolves it by its id, so
     * the layout must declare that class there or the implicit cast in bind throws
     * ClassCastException.
     */
    @NonNull public final HealthAnalysisScoreView scoreView;
    @NonNull public final TextView normalCountTv;
    @NonNull public final TextView abnormalCountTv;
    @NonNull public final TextView riskCountTv;
    /**
     * tabLayout and fullTabLayout come from two separate ids and are distinct instances, so
     * nothing in this class keeps their selected tab or listeners in step.
     */
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TabLayout fullTabLayout;
    /**
     * ViewPager2 resolved from the pager id; this class only hands it out and attaches no adapter.
     */
    @NonNull public final ViewPager2 pager;
    @NonNull public final LinearLayout contentContainer;
    @NonNull public final TextView getPulseReport;
    @NonNull public final TextView immediatelyExperience;

    /**
     * Assigns each argument to its field in order without lookup or null check, so code may
     * assemble a binding without bind.
     */
    public AiWnFragmentPulseResultReportNewBinding(@NonNull LinearLayout rootView, @NonNull View toolBarPlaceholder, @NonNull TextView back, @NonNull TextView historyEnter, @NonNull NestedScrollView scrollView, @NonNull HealthAnalysisScoreView scoreView, @NonNull TextView normalCountTv, @NonNull TextView abnormalCountTv, @NonNull TextView riskCountTv, @NonNull TabLayout tabLayout, @NonNull TabLayout fullTabLayout, @NonNull ViewPager2 pager, @NonNull LinearLayout contentContainer, @NonNull TextView getPulseReport, @NonNull TextView immediatelyExperience) {
        this.rootView = rootView;
        this.toolBarPlaceholder = toolBarPlaceholder;
        this.back = back;
        this.historyEnter = historyEnter;
        this.scrollView = scrollView;
        this.scoreView = scoreView;
        this.normalCountTv = normalCountTv;
        this.abnormalCountTv = abnormalCountTv;
        this.riskCountTv = riskCountTv;
        this.tabLayout = tabLayout;
        this.fullTabLayout = fullTabLayout;
        this.pager = pager;
        this.contentContainer = contentContainer;
        this.getPulseReport = getPulseReport;
        this.immediatelyExperience = immediatelyExperience;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentPulseResultReportNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater cannot build layout params for the root, so its own layout
        // width and height attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentPulseResultReportNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so the inflater still returns the inflated root and
        // only borrows the parent to build fitting layout params; attaching is done by hand on the
        // next line.
        View root = inflater.inflate(R.layout.ai_wn_fragment_pulse_result_report_new, parent, false);
        // Only attaches when both the flag is true and a parent exists, so a true flag with a null
        // parent quietly yields a detached view.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentPulseResultReportNewBinding bind(@NonNull View rootView) {
        // Each lookup searches the root's descendants, not the root itself, and gives null for an
        // absent id; nothing checks those nulls here, so a missing id leaves its field null. A
        // view of the wrong type, or a root that is not a LinearLayout, throws ClassCastException
        // during this call.
        return new AiWnFragmentPulseResultReportNewBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tool_bar_placeholder),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.history_enter),
                ViewBindings.findChildViewById(rootView, R.id.scroll_view),
                ViewBindings.findChildViewById(rootView, R.id.score_view),
                ViewBindings.findChildViewById(rootView, R.id.normal_count_tv),
                ViewBindings.findChildViewById(rootView, R.id.abnormal_count_tv),
                ViewBindings.findChildViewById(rootView, R.id.risk_count_tv),
                ViewBindings.findChildViewById(rootView, R.id.tab_layout),
                ViewBindings.findChildViewById(rootView, R.id.full_tab_layout),
                ViewBindings.findChildViewById(rootView, R.id.pager),
                ViewBindings.findChildViewById(rootView, R.id.content_container),
                ViewBindings.findChildViewById(rootView, R.id.get_pulse_report),
                ViewBindings.findChildViewById(rootView, R.id.immediately_experience));
    }
}
