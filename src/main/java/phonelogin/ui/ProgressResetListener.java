/*
 * At animation end, returns the ProgressHolder's bar to its idle state: the animation is cleared,
 * progress is set to 0, the bar is hidden (8 is View.GONE), and isAnimating is reset to false.
 */
package phonelogin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressResetListener extends AnimatorListenerAdapter {
    public final ProgressHolder progressHolder;

    public ProgressResetListener(ProgressHolder progressHolder) {
        this.progressHolder = progressHolder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ProgressHolder progressHolder = this.progressHolder;
        progressHolder.progressBar.clearAnimation();
        progressHolder.progressBar.setProgress(0);
        progressHolder.progressBar.setVisibility(8);
        progressHolder.isAnimating = false;
    }
}
