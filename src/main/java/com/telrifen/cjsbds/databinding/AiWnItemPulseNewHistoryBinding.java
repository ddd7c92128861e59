/*
 * Binds ai_wn_item_pulse_new_history: the root LinearLayout and the views its screen reaches.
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

/**
 * Exposes fifteen child views of the history item plus its root: one time text and seven ImageView
 * and TextView pairs, each pair sharing a suffix in its ids, such as iv_sys with tv_sys.
 */
public final class AiWnItemPulseNewHistoryBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvTime;
    /**
     * Each ImageView in this list sits next to the TextView with the same suffix; keeping that
     * pairing when adding a metric keeps the ids, fields and constructor order aligned.
     */
    @NonNull public final ImageView ivPulse;
    @NonNull public final TextView tvPulse;
    @NonNull public final ImageView ivSys;
    @NonNull public final TextView tvSys;
    @NonNull public final ImageView ivDia;
    @NonNull public final TextView tvDia;
    @NonNull public final ImageView ivMentalStress;
    @NonNull public final TextView tvMentalStress;
    @NonNull public final ImageView ivCardiacWorkload;
    @NonNull public final TextView tvCardiacWorkload;
    @NonNull public final ImageView ivHypertensionRisk;
    @NonNull public final TextView tvHypertensionRisk;
    /**
     * The last pair; its ids are iv_blood_glucose_risk and tv_blood_glucose_risk.
     */
    @NonNull public final ImageView ivBloodGlucoseRisk;
    @NonNull public final TextView tvBloodGlucoseRisk;

    /**
     * Sixteen parameters assigned in order with no lookup or check; because many share a type,
     * swapping two arguments of the same type compiles silently and puts views in the wrong
     * fields.
     */
    public AiWnItemPulseNewHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull ImageView ivPulse, @NonNull TextView tvPulse, @NonNull ImageView ivSys, @NonNull TextView tvSys, @NonNull ImageView ivDia, @NonNull TextView tvDia, @NonNull ImageView ivMentalStress, @NonNull TextView tvMentalStress, @NonNull ImageView ivCardiacWorkload, @NonNull TextView tvCardiacWorkload, @NonNull ImageView ivHypertensionRisk, @NonNull TextView tvHypertensionRisk, @NonNull ImageView ivBloodGlucoseRisk, @NonNull TextView tvBloodGlucoseRisk) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.ivPulse = ivPulse;
        this.tvPulse = tvPulse;
        this.ivSys = ivSys;
        this.tvSys = tvSys;
        this.ivDia = ivDia;
        this.tvDia = tvDia;
        this.ivMentalStress = ivMentalStress;
        this.tvMentalStress = tvMentalStress;
        this.ivCardiacWorkload = ivCardiacWorkload;
        this.tvCardiacWorkload = tvCardiacWorkload;
        this.ivHypertensionRisk = ivHypertensionRisk;
        this.tvHypertensionRisk = tvHypertensionRisk;
        this.ivBloodGlucoseRisk = ivBloodGlucoseRisk;
        this.tvBloodGlucoseRisk = tvBloodGlucoseRisk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiWnItemPulseNewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater creates no layout params for the root, so its layout width
        // and height attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiWnItemPulseNewHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so the inflated root is returned, while a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.ai_wn_item_pulse_new_history, parent, false);
        // Only attaches when the flag is true and a parent exists; a true flag with a null parent
        // gives a detached view.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AiWnItemPulseNewHistoryBinding bind(@NonNull View rootView) {
        // Views reach fields by argument position, so this lookup order must match the
        // constructor's parameters; each lookup searches below the root and returns null for an
        // absent id, which nothing checks here, and a wrong view type or a root that is not a
        // LinearLayout throws ClassCastException.
        return new AiWnItemPulseNewHistoryBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.tv_time),
                ViewBindings.findChildViewById(rootView, R.id.iv_pulse),
                ViewBindings.findChildViewById(rootView, R.id.tv_pulse),
                ViewBindings.findChildViewById(rootView, R.id.iv_sys),
                ViewBindings.findChildViewById(rootView, R.id.tv_sys),
                ViewBindings.findChildViewById(rootView, R.id.iv_dia),
                ViewBindings.findChildViewById(rootView, R.id.tv_dia),
                ViewBindings.findChildViewById(rootView, R.id.iv_mental_stress),
                ViewBindings.findChildViewById(rootView, R.id.tv_mental_stress),
                ViewBindings.findChildViewById(rootView, R.id.iv_cardiac_workload),
                ViewBindings.findChildViewById(rootView, R.id.tv_cardiac_workload),
                ViewBindings.findChildViewById(rootView, R.id.iv_hypertension_risk),
                ViewBindings.findChildViewById(rootView, R.id.tv_hypertension_risk),
                ViewBindings.findChildViewById(rootView, R.id.iv_blood_glucose_risk),
                ViewBindings.findChildViewById(rootView, R.id.tv_blood_glucose_risk));
    }
}
