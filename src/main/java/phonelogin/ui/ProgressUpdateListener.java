/*
 * Moves a progress bar from a given start value to 100 as the animation runs.
 */
package phonelogin.ui;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressHolder progressHolder;
    public final int startProgress;

    public ProgressUpdateListener(ProgressHolder progressHolder, int startProgress) {
        this.progressHolder = progressHolder;
        this.startProgress = startProgress;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // progress = start + (100 - start) * fraction, truncated to an int: start 40 at fraction
        // 0.5 gives 70, and fraction 1 always gives 100.
        int iAnimatedFraction = (int) (((100 - this.startProgress) * animatedFraction) + this.startProgress);
        this.progressHolder.progressBar.setProgress(iAnimatedFraction);
    }
}
