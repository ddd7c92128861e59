/*
 * Binds the renewal dialog's root together with its label, continue button and close icon. inflate
 * inflates the layout, looks up the three children and hands the results straight to the
 * constructor, without checking that each lookup found a view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivia.pay.R;

/** Binding of pay_dialog_sub_renewal.xml (the renewal dialog). */
public final class LabelBinding implements ViewBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView btnGoOn;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * label is the third argument, after rootView and btnGoOn. Both are TextViews, so swapped
     * arguments still compile.
     */
    public LabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGoOn, @NonNull TextView label, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.btnGoOn = btnGoOn;
        this.label = label;
        this.ivClose = ivClose;
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the inflated
        // root, so the cast and the lookups then apply to the parent.
        View root = inflater.inflate(R.layout.pay_dialog_sub_renewal, parent, attachToParent);
        // Each findViewById result takes its parameter's type. A view of another type under that
        // ID fails with ClassCastException, and a missing ID leaves null in the field.
        return new LabelBinding((ConstraintLayout) root, root.findViewById(R.id.btn_go_on), root.findViewById(R.id.label), root.findViewById(R.id.iv_close));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
