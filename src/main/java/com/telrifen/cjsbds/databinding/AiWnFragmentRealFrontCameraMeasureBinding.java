/*
 * Binds ai_wn_fragment_real_front_camera_measure: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ai.dordevik.anuracream.ui.views.MeasurementView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Exposes seven child views of the measurement layout plus the root; all fields are final, so a
 * binding never switches to other views after it is built.
 */
public final class AiWnFragmentRealFrontCameraMeasureBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final View statusBarSpace;
    @NonNull public final TextView back;
    /**
     * MeasurementView comes from a library package rather than the app's own; bind resolves it by
     * its id, so the layout must use that class there or the cast throws.
     */
    @NonNull public final MeasurementView measurementView;
    @NonNull public final TextView tvMessage;
    @NonNull public final TextView tvCountdown;
    @NonNull public final TextView tvResult;
    /**
     * A plain View, like statusBarSpace, so any View subclass in the layout fits this field.
     */
    @NonNull public final View navigationBarSpace;

    /**
     * Copies each argument into its field without lookup or check.
     */
    public AiWnFragmentRealFrontCameraMeasureBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull TextView back, @NonNull MeasurementView measurementView, @NonNull TextView tvMessage, @NonNull TextView tvCountdown, @NonNull TextView tvResult, @NonNull View navigationBarSpace) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.back = back;
        this.measurementView = measurementView;
        this.tvMessage = tvMessage;
        this.tvCountdown = tvCountdown;
        this.tvResult = tvResult;
        this.navigationBarSpace = navigationBarSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentRealFrontCameraMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the inflater cannot create layout params for the root, so its width and
        // height attributes are not applied yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentRealFrontCameraMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag keeps the return value as the inflated root while the parent still
        // shapes its layout params; attaching happens on the next line.
        View root = inflater.inflate(R.layout.ai_wn_fragment_real_front_camera_measure, parent, false);
        // A true flag with a null parent does not fail; the view is returned unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentRealFrontCameraMeasureBinding bind(@NonNull View rootView) {
        // Lookups search below the root, not the root itself, and return null for an absent id;
        // results go to the constructor unchecked, so a missing id leaves its field null, and a
        // wrong view type or a root that is not a LinearLayout throws ClassCastException.
        return new AiWnFragmentRealFrontCameraMeasureBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.status_bar_space),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.measurement_view),
                ViewBindings.findChildViewById(rootView, R.id.tv_message),
                ViewBindings.findChildViewById(rootView, R.id.tv_countdown),
                ViewBindings.findChildViewById(rootView, R.id.tv_result),
                ViewBindings.findChildViewById(rootView, R.id.navigation_bar_space));
    }
}
