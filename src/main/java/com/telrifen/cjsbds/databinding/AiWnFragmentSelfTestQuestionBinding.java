/*
 * Binds ai_wn_fragment_self_test_question: the root LinearLayout and the views its screen reaches.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;

/**
 * Exposes eight child views of the question layout plus its root; every field is final, so a
 * binding keeps the views it was built with.
 */
public final class AiWnFragmentSelfTestQuestionBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final View questionStatusBar;
    @NonNull public final TextView back;
    @NonNull public final TextView statusText;
    /**
     * Material LinearProgressIndicator, resolved by id; this class sets neither its maximum nor
     * its progress.
     */
    @NonNull public final LinearProgressIndicator progressIndicator;
    /**
     * ViewPager2 handed out as found; no adapter or page callback is attached here.
     */
    @NonNull public final ViewPager2 pager;
    /**
     * LinearLayout at the question_bottom id; prev and next are looked up from the whole tree, not
     * from inside this container.
     */
    @NonNull public final LinearLayout questionBottom;
    @NonNull public final TextView prev;
    @NonNull public final TextView next;

    /**
     * Assigns each argument in order with no lookup or check, so code may build a binding
     * directly.
     */
    public AiWnFragmentSelfTestQuestionBinding(@NonNull LinearLayout rootView, @NonNull View questionStatusBar, @NonNull TextView back, @NonNull TextView statusText, @NonNull LinearProgressIndicator progressIndicator, @NonNull ViewPager2 pager, @NonNull LinearLayout questionBottom, @NonNull TextView prev, @NonNull TextView next) {
        this.rootView = rootView;
        this.questionStatusBar = questionStatusBar;
        this.back = back;
        this.statusText = statusText;
        this.progressIndicator = progressIndicator;
        this.pager = pager;
        this.questionBottom = questionBottom;
        this.prev = prev;
        this.next = next;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnFragmentSelfTestQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's own layout width and height attributes are not applied at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnFragmentSelfTestQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing the attach flag to false keeps the returned view as the inflated root; the
        // parent, if given, still provides layout params.
        View root = inflater.inflate(R.layout.ai_wn_fragment_self_test_question, parent, false);
        // Attaches only when the flag is true and a parent exists; otherwise the view stays
        // detached.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnFragmentSelfTestQuestionBinding bind(@NonNull View rootView) {
        // Lookups search the root's descendants, not the root itself, and give null for an absent
        // id; nulls pass to the constructor unchecked, while a wrong view type or a root that is
        // not a LinearLayout throws ClassCastException.
        return new AiWnFragmentSelfTestQuestionBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.question_status_bar),
                ViewBindings.findChildViewById(rootView, R.id.back),
                ViewBindings.findChildViewById(rootView, R.id.status_text),
                ViewBindings.findChildViewById(rootView, R.id.progress_indicator),
                ViewBindings.findChildViewById(rootView, R.id.pager),
                ViewBindings.findChildViewById(rootView, R.id.question_bottom),
                ViewBindings.findChildViewById(rootView, R.id.prev),
                ViewBindings.findChildViewById(rootView, R.id.next));
    }
}
