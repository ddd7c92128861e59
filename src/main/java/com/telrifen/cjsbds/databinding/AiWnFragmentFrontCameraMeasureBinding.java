/*
 * Binds a layout that exposes only its FrameLayout root. The root is stored once by the
 * constructor and returned unchanged by every getRoot call.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.R;

public final class AiWnFragmentFrontCameraMeasureBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    public AiWnFragmentFrontCameraMeasureBinding(@NonNull FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static AiWnFragmentFrontCameraMeasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_wn_fragment_front_camera_measure, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentFrontCameraMeasureBinding bind(@NonNull View rootView) {
        return new AiWnFragmentFrontCameraMeasureBinding((FrameLayout) rootView);
    }
}
