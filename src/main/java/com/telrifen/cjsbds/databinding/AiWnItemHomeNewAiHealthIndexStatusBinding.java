/*
 * Binds ai_wn_item_home_new_ai_health_index_status: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Exposes five child views of the health index item plus its root; all fields are final and set
 * once.
 */
public final class AiWnItemHomeNewAiHealthIndexStatusBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView indexName;
    @NonNull public final TextView value;
    @NonNull public final TextView unit;
    @NonNull public final TextView status;
    /**
     * LinearLayout at the lock_layout id; this class only exposes it and changes no visibility.
     */
    @NonNull public final LinearLayout lockLayout;

    /**
     * Assigns each argument to its field as given, with no lookup or check.
     */
    public AiWnItemHomeNewAiHealthIndexStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView indexName, @NonNull TextView value, @NonNull TextView unit, @NonNull TextView status, @NonNull LinearLayout lockLayout) {
        this.rootView = rootView;
        this.indexName = indexName;
        this.value = value;
        this.unit = unit;
        this.status = status;
        this.lockLayout = lockLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnItemHomeNewAiHealthIndexStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's own layout width and height attributes are not applied at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnItemHomeNewAiHealthIndexStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag keeps the returned view as the inflated root while a given parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.ai_wn_item_home_new_ai_health_index_status, parent, false);
        // A true flag with a null parent does not fail; the view is just left unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnItemHomeNewAiHealthIndexStatusBinding bind(@NonNull View rootView) {
        // Each id is searched among the root's descendants, not the root itself, and yields null
        // when absent; results reach the constructor unchecked, and a wrong view type or a root
        // that is not a LinearLayout throws ClassCastException.
        return new AiWnItemHomeNewAiHealthIndexStatusBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.index_name),
                ViewBindings.findChildViewById(rootView, R.id.value),
                ViewBindings.findChildViewById(rootView, R.id.unit),
                ViewBindings.findChildViewById(rootView, R.id.status),
                ViewBindings.findChildViewById(rootView, R.id.lock_layout));
    }
}
