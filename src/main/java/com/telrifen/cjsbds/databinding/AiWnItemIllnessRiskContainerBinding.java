/*
 * Binds ai_wn_item_illness_risk_container: the root ConstraintLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.view.PulseIndexCommonSegmentProgress;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

public final class AiWnItemIllnessRiskContainerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final LinearLayout contentContainer;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView subTitle;
    @NonNull public final TextView status;
    @NonNull public final TextView summary;
    @NonNull public final TextView summaryStatus;
    @NonNull public final PulseIndexCommonSegmentProgress progressView;
    @NonNull public final LinearLayout mask;

    public AiWnItemIllnessRiskContainerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subTitle, @NonNull TextView status, @NonNull TextView summary, @NonNull TextView summaryStatus, @NonNull PulseIndexCommonSegmentProgress progressView, @NonNull LinearLayout mask) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
        this.status = status;
        this.summary = summary;
        this.summaryStatus = summaryStatus;
        this.progressView = progressView;
        this.mask = mask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnItemIllnessRiskContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnItemIllnessRiskContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_wn_item_illness_risk_container, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnItemIllnessRiskContainerBinding bind(@NonNull View rootView) {
        return new AiWnItemIllnessRiskContainerBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.content_container),
                ViewBindings.findChildViewById(rootView, R.id.icon),
                ViewBindings.findChildViewById(rootView, R.id.title),
                ViewBindings.findChildViewById(rootView, R.id.sub_title),
                ViewBindings.findChildViewById(rootView, R.id.status),
                ViewBindings.findChildViewById(rootView, R.id.summary),
                ViewBindings.findChildViewById(rootView, R.id.summary_status),
                ViewBindings.findChildViewById(rootView, R.id.progress_view),
                ViewBindings.findChildViewById(rootView, R.id.mask));
    }
}
