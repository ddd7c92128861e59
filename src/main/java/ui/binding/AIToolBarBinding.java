/*
 * Holds direct references to the child views of an AIToolBar, so callers avoid repeated view
 * lookups. There is no inflate method here. Whoever already has the toolbar and its children
 * builds the binding through the constructor, and getRoot returns the toolbar.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.global.pay.ui.view.AIToolBar;

public final class AIToolBarBinding implements ViewBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final View rootView;

    /**
     * The root arrives typed as AIToolBar but is stored as a plain View, so getRoot callers need a
     * cast to reach toolbar methods.
     */
    public AIToolBarBinding(@NonNull AIToolBar rootView, @NonNull View divider, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView titleText, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
