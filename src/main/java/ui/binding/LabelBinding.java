package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * label is the third argument, after rootView and trailing. Both are TextViews, so swapped
     * arguments still compile.
     */
    public LabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView trailing, @NonNull TextView label, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
