/*
 * State shared by the progress animation listeners: the bar, a flag for a running animation and
 * two untyped lists.
 */
package phone.login;

import android.widget.ProgressBar;

import java.util.ArrayList;

public final class ProgressHolder {
	public final ProgressBar progressBar;

	public boolean isAnimating = false;

	public ArrayList listeners = new ArrayList();
	public ArrayList pendingListeners = new ArrayList();

	public ProgressHolder(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
}
