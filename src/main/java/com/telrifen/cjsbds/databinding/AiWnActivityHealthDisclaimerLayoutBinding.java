/*
 * Binds ai_wn_activity_health_disclaimer_layout: the root LinearLayout and the views its screen reaches.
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

public final class AiWnActivityHealthDisclaimerLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView backImage;
    @NonNull public final TextView confirmText;

    /**
     * Public, so a caller already holding the three views can build the holder directly without
     * any lookups.
     */
    public AiWnActivityHealthDisclaimerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage, @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnActivityHealthDisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnActivityHealthDisclaimerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the LinearLayout root, which bind casts.
        View root = inflater.inflate(R.layout.ai_wn_activity_health_disclaimer_layout, parent, false);
        // The parent null check means attachToParent true with no parent skips attaching instead
        // of throwing.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnActivityHealthDisclaimerLayoutBinding bind(@NonNull View rootView) {
        // Each findChildViewById result goes straight into the constructor. A missing id yields
        // null in that field rather than an exception. A view of the wrong class fails with
        // ClassCastException, because the generic return type is inferred from the parameter.
        return new AiWnActivityHealthDisclaimerLayoutBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.back_image),
                ViewBindings.findChildViewById(rootView, R.id.confirm_text));
    }
}
