/*
 * Wraps a single ConstraintLayout as a ViewBinding with no child references; getRoot returns it.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public SingleConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
