/*
 * Holds the views of a bottom sheet layout: a ConstraintLayout root and one ImageView. Both are
 * set once by the constructor and exposed as public final fields, and getRoot returns the root.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AiWnBottomSheetPatentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    public AiWnBottomSheetPatentBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
