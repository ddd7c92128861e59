/*
 * Shared state of one progress bar: the animation listeners here read the bar, and
 * ProgressResetListener clears isAnimating when its animation ends.
 */
package phonelogin.ui;

import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ProgressHolder {
    public final ProgressBar progressBar;

    public boolean isAnimating = false;

    public ArrayList pendingItems = new ArrayList<>();
    public ArrayList hiddenItems = new ArrayList<>();

    public ProgressHolder(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
