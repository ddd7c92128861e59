/*
 * Binds ai_wn_item_pulse_index_container: the root ConstraintLayout and the views its screen reaches.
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

public final class AiWnItemPulseIndexContainerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final LinearLayout contentContainer;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvIndex;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvRangeDesc;
    @NonNull public final PulseIndexCommonSegmentProgress nmpViewIndex;
    @NonNull public final TextView tvSummary;
    @NonNull public final TextView tvAdvice;
    @NonNull public final TextView tvTip;
    @NonNull public final LinearLayout mask;

    public AiWnItemPulseIndexContainerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView tvTitle, @NonNull TextView tvIndex, @NonNull TextView tvStatus, @NonNull TextView tvRangeDesc, @NonNull PulseIndexCommonSegmentProgress nmpViewIndex, @NonNull TextView tvSummary, @NonNull TextView tvAdvice, @NonNull TextView tvTip, @NonNull LinearLayout mask) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.icon = icon;
        this.title = title;
        this.tvTitle = tvTitle;
        this.tvIndex = tvIndex;
        this.tvStatus = tvStatus;
        this.tvRangeDesc = tvRangeDesc;
        this.nmpViewIndex = nmpViewIndex;
        this.tvSummary = tvSummary;
        this.tvAdvice = tvAdvice;
        this.tvTip = tvTip;
        this.mask = mask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnItemPulseIndexContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnItemPulseIndexContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_wn_item_pulse_index_container, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnItemPulseIndexContainerBinding bind(@NonNull View rootView) {
        return new AiWnItemPulseIndexContainerBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.content_container),
                ViewBindings.findChildViewById(rootView, R.id.icon),
                ViewBindings.findChildViewById(rootView, R.id.title),
                ViewBindings.findChildViewById(rootView, R.id.tv_title),
                ViewBindings.findChildViewById(rootView, R.id.tv_index),
                ViewBindings.findChildViewById(rootView, R.id.tv_status),
                ViewBindings.findChildViewById(rootView, R.id.tv_range_desc),
                ViewBindings.findChildViewById(rootView, R.id.nmp_view_index),
                ViewBindings.findChildViewById(rootView, R.id.tv_summary),
                ViewBindings.findChildViewById(rootView, R.id.tv_advice),
                ViewBindings.findChildViewById(rootView, R.id.tv_tip),
                ViewBindings.findChildViewById(rootView, R.id.mask));
    }
}
