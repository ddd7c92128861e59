/*
 * Binds ai_wn_fragment_rppg_front_camera_measure: the camera preview with the face-oval tracker,
 * the progress ring, the hint text, the countdown and the analysis panel.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ai.dordevik.anuracream.ui.views.MeasurementView;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.view.FaceMeasureProgress;

/**
 * Exposes ten child views of the camera measurement layout plus its FrameLayout root; the
 * constructor is private, so bind is the only way to obtain an instance.
 */
public final class AiWnFragmentRppgFrontCameraMeasureBinding implements ViewBinding {
    /**
     * The root is a FrameLayout, unlike most other bindings here, so getRoot returns that type and
     * bind casts to it.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final TextView analysisBack;
    @NonNull public final LinearLayout analysisContainer;
    @NonNull public final TextView back;
    @NonNull public final FrameLayout countdownLayout;
    @NonNull public final LinearLayout measureContentGroup;
    /**
     * FaceMeasureProgress is one of the app's own view classes; the layout must use it at this id
     * or the implicit cast in bind throws ClassCastException.
     */
    @NonNull public final FaceMeasureProgress measureProgress;
    /**
     * CameraX PreviewView, resolved by id only; this class starts no camera and sets no surface on
     * it.
     */
    @NonNull public final PreviewView previewView;
    @NonNull public final TextView tipText;
    /**
     * Typed as plain View, so any View subclass at this id is accepted.
     */
    @NonNull public final View titleBar;
    /**
     * Library MeasurementView reached through the tracker_view id; the field name and the id
     * differ from the type name, so search by id when changing the layout.
     */
    @NonNull public final MeasurementView trackerView;

    /**
     * Private, so only bind in this class creates instances; fields are assigned as given with no
     * checks.
     */
    private AiWnFragmentRppgFrontCameraMeasureBinding(@NonNull FrameLayout rootView, @NonNull TextView analysisBack,
            @NonNull LinearLayout analysisContainer, @NonNull TextView back, @NonNull FrameLayout countdownLayout,
            @NonNull LinearLayout measureContentGroup, @NonNull FaceMeasureProgress measureProgress,
            @NonNull PreviewView previewView, @NonNull TextView tipText, @NonNull View titleBar,
            @NonNull MeasurementView trackerView) {
        this.rootView = rootView;
        this.analysisBack = analysisBack;
        this.analysisContainer = analysisContainer;
        this.back = back;
        this.countdownLayout = countdownLayout;
        this.measureContentGroup = measureContentGroup;
        this.measureProgress = measureProgress;
        this.previewView = previewView;
        this.tipText = tipText;
        this.titleBar = titleBar;
        this.trackerView = trackerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here: callers with no parent pass null together with a false flag.
     */
    @NonNull
    public static AiWnFragmentRppgFrontCameraMeasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so the inflated root, not the parent, is returned,
        // while the parent still supplies layout params when given.
        View root = inflater.inflate(R.layout.ai_wn_fragment_rppg_front_camera_measure, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly and a
        // null parent throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentRppgFrontCameraMeasureBinding bind(@NonNull View rootView) {
        // Each id is searched among the root's descendants and yields null when absent; the
        // results go to the constructor unchecked, and a wrong view type or a root that is not a
        // FrameLayout throws ClassCastException.
        return new AiWnFragmentRppgFrontCameraMeasureBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.analysis_back),
                ViewBindings.findChildViewById(rootView, R.id.analysis_container),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.countdown_layout),
                ViewBindings.findChildViewById(rootView, R.id.measure_content_group),
                ViewBindings.findChildViewById(rootView, R.id.measure_progress),
                ViewBindings.findChildViewById(rootView, R.id.preview_view),
                ViewBindings.findChildViewById(rootView, R.id.tip_text),
                ViewBindings.findChildViewById(rootView, R.id.title_bar),
                ViewBindings.findChildViewById(rootView, R.id.tracker_view));
    }
}
