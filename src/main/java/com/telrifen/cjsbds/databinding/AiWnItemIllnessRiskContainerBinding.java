/*
 * Binds a list-item layout rooted at a ConstraintLayout. Its constructor receives nine child
 * views, including a PulseIndexCommonSegmentProgress, but keeps only the root.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.bingronpulse.measure.report.ui.view.PulseIndexCommonSegmentProgress;

public final class AiWnItemIllnessRiskContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only rootLayout is assigned. The text, image, layout and progress arguments are not stored,
     * so callers can reach those children only by looking them up from getRoot().
     */
    public AiWnItemIllnessRiskContainerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView,
            @NonNull ConstraintLayout layout, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull ConstraintLayout layout2,
            @NonNull TextView textView3, @NonNull PulseIndexCommonSegmentProgress segmentProgress, @NonNull TextView textView4, @NonNull TextView textView5)
    {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
