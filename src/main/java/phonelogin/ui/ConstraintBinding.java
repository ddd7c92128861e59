/*
 * Holds the views of a layout that places a fragment container inside a content ConstraintLayout,
 * and exposes the outer ConstraintLayout as the root through RootBinding.
 */
package phonelogin.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import binding.RootBinding;

public final class ConstraintBinding implements RootBinding {
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;

    /**
     * Both ConstraintLayout parameters share a type, so a swap compiles unnoticed; the outer root
     * must come first and the content layout third.
     */
    public ConstraintBinding(
            ConstraintLayout rootView,
            FragmentContainerView fragmentContainer,
            ConstraintLayout contentLayout) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
    }

    @Override // binding.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
