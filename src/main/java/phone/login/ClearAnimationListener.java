/*
 * Animator listener that stops any view animation still running on the shared progress bar when an
 * animation ends, and leaves the bar's visibility and progress as they are.
 */
package phone.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearAnimationListener extends AnimatorListenerAdapter {

    public final ProgressHolder progressHolder;
    public ClearAnimationListener(ProgressHolder progressHolder) {
        this.progressHolder = progressHolder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        progressHolder.progressBar.clearAnimation();
    }
}
