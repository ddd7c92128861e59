/*
 * Wraps a ConstraintLayout as a ViewBinding. The constructor accepts two text views but stores
 * only the root, so those children can be reached only through getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
