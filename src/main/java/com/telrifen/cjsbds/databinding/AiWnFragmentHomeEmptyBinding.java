/*
 * Binds ai_wn_fragment_home_empty: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Holds the root and eleven child views of ai_wn_fragment_home_empty. Every field is final and set
 * once, either from bind or from the public constructor.
 */
public final class AiWnFragmentHomeEmptyBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final View statusBar;
    @NonNull public final ImageView homeSetting;
    @NonNull public final ImageView homeIvVip;
    @NonNull public final LinearLayout measureCard;
    /**
     * measureAnimation is typed as a Lottie LottieAnimationView. The view under measure_animation
     * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull public final LottieAnimationView measureAnimation;
    @NonNull public final TextView measureButton;
    @NonNull public final LinearLayout entryLayout;
    @NonNull public final LinearLayout firstCard;
    @NonNull public final LinearLayout secondCard;
    @NonNull public final LinearLayout thirdCard;
    @NonNull public final View navigationSpace;

    /**
     * The parameters are positional and their types repeat: six LinearLayouts counting the root,
     * two ImageViews and two plain Views. They must stay in the same order as bind's lookups. For
     * example, swapping firstCard and thirdCard would compile and bind each to the other's view.
     */
    public AiWnFragmentHomeEmptyBinding(@NonNull LinearLayout rootView, @NonNull View statusBar, @NonNull ImageView homeSetting, @NonNull ImageView homeIvVip, @NonNull LinearLayout measureCard, @NonNull LottieAnimationView measureAnimation, @NonNull TextView measureButton, @NonNull LinearLayout entryLayout, @NonNull LinearLayout firstCard, @NonNull LinearLayout secondCard, @NonNull LinearLayout thirdCard, @NonNull View navigationSpace) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.homeSetting = homeSetting;
        this.homeIvVip = homeIvVip;
        this.measureCard = measureCard;
        this.measureAnimation = measureAnimation;
        this.measureButton = measureButton;
        this.entryLayout = entryLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.navigationSpace = navigationSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no layout params from a container until it is added to one later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentHomeEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the LinearLayout root. A true attachToParent
        // without a parent is skipped rather than failing.
        View root = inflater.inflate(R.layout.ai_wn_fragment_home_empty, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentHomeEmptyBinding bind(@NonNull View rootView) {
        // Lookups go straight into the constructor without null checks, so an id missing from the
        // layout yields a null field rather than an exception. statusBar and navigationSpace are
        // found by id like the rest but are typed only as View.
        return new AiWnFragmentHomeEmptyBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.status_bar),
                ViewBindings.findChildViewById(rootView, R.id.home_setting),
                ViewBindings.findChildViewById(rootView, R.id.home_iv_vip),
                ViewBindings.findChildViewById(rootView, R.id.measure_card),
                ViewBindings.findChildViewById(rootView, R.id.measure_animation),
                ViewBindings.findChildViewById(rootView, R.id.measure_button),
                ViewBindings.findChildViewById(rootView, R.id.entry_layout),
                ViewBindings.findChildViewById(rootView, R.id.first_card),
                ViewBindings.findChildViewById(rootView, R.id.second_card),
                ViewBindings.findChildViewById(rootView, R.id.third_card),
                ViewBindings.findChildViewById(rootView, R.id.navigation_space));
    }
}
