/*
 * Binds the self-test intro layout (ai_wn_fragment_self_test): back, cover, texts, start button.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Exposes seven child views of the intro layout plus its ConstraintLayout root; fields are final
 * and set once by the constructor.
 */
public final class AiWnFragmentSelfTestIntroBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot, as the ViewBinding interface requires.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView introBack;
    @NonNull public final ImageView introCover;
    @NonNull public final TextView introDesc;
    @NonNull public final TextView introSummary;
    @NonNull public final TextView introStartBtn;
    /**
     * Plain View, so any View subclass at its id fits.
     */
    @NonNull public final View introStatusBar;
    @NonNull public final TextView introTitle;

    /**
     * Public and unchecked: it stores the given views as they are, so a binding can also be built
     * without bind.
     */
    public AiWnFragmentSelfTestIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView introBack,
            @NonNull ImageView introCover, @NonNull TextView introDesc, @NonNull TextView introSummary,
            @NonNull TextView introStartBtn, @NonNull View introStatusBar, @NonNull TextView introTitle) {
        this.rootView = rootView;
        this.introBack = introBack;
        this.introCover = introCover;
        this.introDesc = introDesc;
        this.introSummary = introSummary;
        this.introStartBtn = introStartBtn;
        this.introStatusBar = introStatusBar;
        this.introTitle = introTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; callers without a container pass null and false.
     */
    @NonNull
    public static AiWnFragmentSelfTestIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so the inflated root is returned while a given parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.ai_wn_fragment_self_test, parent, false);
        // A true flag with a null parent skips attaching instead of failing.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentSelfTestIntroBinding bind(@NonNull View rootView) {
        // Views reach their fields by argument position, so the order of these lookups must match
        // the constructor's parameter order; each lookup searches below the root, returns null for
        // an absent id, and a wrong view type or a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new AiWnFragmentSelfTestIntroBinding((ConstraintLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.intro_back),
                ViewBindings.findChildViewById(rootView, R.id.next_button),
                ViewBindings.findChildViewById(rootView, R.id.intro_desc),
                ViewBindings.findChildViewById(rootView, R.id.previous_button),
                ViewBindings.findChildViewById(rootView, R.id.intro_start_btn),
                ViewBindings.findChildViewById(rootView, R.id.intro_status_bar),
                ViewBindings.findChildViewById(rootView, R.id.intro_title));
    }
}
