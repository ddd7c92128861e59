package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.bingronpulse.measure.report.ui.view.PulseIndexCommonSegmentProgress;

/**
 * Binds a list-item layout rooted at a ConstraintLayout. Its constructor takes twelve child views
 * plus the root, yet the object keeps only the root, which getRoot returns.
 */
public final class AiWnItemPulseIndexContainerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only rootLayout is kept. None of the other arguments, including the segment progress view,
     * becomes a field.
     */
    public AiWnItemPulseIndexContainerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout layout, @NonNull ImageView imageView, @NonNull TextView textView3,
            @NonNull ConstraintLayout layout2, @NonNull TextView textView4, @NonNull PulseIndexCommonSegmentProgress segmentProgress, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull TextView textView8)
    {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
