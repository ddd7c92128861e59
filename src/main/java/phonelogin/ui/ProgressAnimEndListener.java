/*
 * When a progress animation ends, clears any view animation on the ProgressHolder's bar; unlike
 * ProgressResetListener, it leaves the progress value, visibility and isAnimating unchanged.
 */
package phonelogin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressAnimEndListener extends AnimatorListenerAdapter {
    public final ProgressHolder progressHolder;

    public ProgressAnimEndListener(ProgressHolder progressHolder) {
        this.progressHolder = progressHolder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.progressHolder.progressBar.clearAnimation();
    }
}
