/*
 * Holds the views of the login screen layout: the logo, the loading area with its progress bar and
 * container, the tip text, and the root ConstraintLayout that getRoot returns.
 */
package phonelogin.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class LoginViewBinding implements RootBinding {
    public final AppCompatImageView logoView;

    public final FrameLayout loadingContainer;

    public final ProgressBar progressBar;

    public final AppCompatTextView tipText;
    public final ConstraintLayout root;

    public final ConstraintLayout loadingLayout;

    /**
     * Argument order matters where types repeat: the first ConstraintLayout is the root and the
     * second is the loading layout. A swap compiles, but getRoot would then return the wrong view.
     */
    public LoginViewBinding(
            ConstraintLayout constraintLayout,
            AppCompatImageView appCompatImageView,
            ProgressBar progressBar,
            ConstraintLayout constraintLayout2,
            AppCompatTextView appCompatTextView,
            FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.logoView = appCompatImageView;
        this.progressBar = progressBar;
        this.loadingLayout = constraintLayout2;
        this.tipText = appCompatTextView;
        this.loadingContainer = frameLayout;
    }

    @Override // binding.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
