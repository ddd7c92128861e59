/*
 * Binds a layout that exposes only a LinearLayout root. The constructor keeps the reference, and
 * getRoot always returns that stored root.
 */
package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AiWnFragmentPulsePrimaryIndexListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public AiWnFragmentPulsePrimaryIndexListBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
