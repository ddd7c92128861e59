/*
 * Binds ai_wn_fragment_pulse_primary_index_list: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

public final class AiWnFragmentPulsePrimaryIndexListBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    public AiWnFragmentPulsePrimaryIndexListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentPulsePrimaryIndexListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentPulsePrimaryIndexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_wn_fragment_pulse_primary_index_list, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentPulsePrimaryIndexListBinding bind(@NonNull View rootView) {
        return new AiWnFragmentPulsePrimaryIndexListBinding((LinearLayout) rootView);
    }
}
