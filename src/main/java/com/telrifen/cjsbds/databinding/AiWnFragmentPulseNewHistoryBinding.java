/*
 * Binds ai_wn_fragment_pulse_new_history: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Holds typed references to the views of one inflated layout so callers reach them without
 * repeated lookups; every field is final, so an instance keeps the views it was built with.
 */
public final class AiWnFragmentPulseNewHistoryBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final View statusBarSpace;
    @NonNull public final TextView back;
    @NonNull public final LinearLayout contentContainer;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout emptyContainer;
    @NonNull public final TextView emptyText;
    @NonNull public final LinearLayout privilegeContainer;
    @NonNull public final TextView privilegeButton;

    /**
     * Stores the given views as they are, with no lookup or check, so code can also build a
     * binding without going through bind.
     */
    public AiWnFragmentPulseNewHistoryBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull TextView back, @NonNull LinearLayout contentContainer, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyContainer, @NonNull TextView emptyText, @NonNull LinearLayout privilegeContainer, @NonNull TextView privilegeButton) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.back = back;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.privilegeContainer = privilegeContainer;
        this.privilegeButton = privilegeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentPulseNewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root's
        // own layout width and height attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentPulseNewHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with a false attach flag lets the inflater create layout params
        // suited to the parent while still returning the inflated root; with true it would return
        // the parent, and bind would then cast the wrong view.
        View root = inflater.inflate(R.layout.ai_wn_fragment_pulse_new_history, parent, false);
        // A true flag with a null parent is not an error here: the inflated view is simply
        // returned unattached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentPulseNewHistoryBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // for an absent id; results are not checked, so a missing id leaves its field null, while
        // a wrong view type or a root that is not a LinearLayout throws ClassCastException here.
        return new AiWnFragmentPulseNewHistoryBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.status_bar_space),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.content_container),
                ViewBindings.findChildViewById(rootView, R.id.recycler_view),
                ViewBindings.findChildViewById(rootView, R.id.empty_container),
                ViewBindings.findChildViewById(rootView, R.id.empty_text),
                ViewBindings.findChildViewById(rootView, R.id.privilege_container),
                ViewBindings.findChildViewById(rootView, R.id.privilege_button));
    }
}
