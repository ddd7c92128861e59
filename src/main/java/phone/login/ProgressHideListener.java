/*
 * When a hide animation ends, it resets the shared progress bar and clears the holder's
 * isAnimating flag.
 */
package phone.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ProgressHideListener extends AnimatorListenerAdapter {

    public final ProgressHolder progressHolder;

    public ProgressHideListener(ProgressHolder progressHolder) {
        this.progressHolder = progressHolder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ProgressHolder holder = this.progressHolder;
        holder.progressBar.clearAnimation();
        // Progress goes back to 0 before the bar is hidden, so the bar starts empty when it is
        // next shown.
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.GONE);
        holder.isAnimating = false;
    }
}
