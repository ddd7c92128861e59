/*
 * Runnable that shows the save-success string resource as a toast each time it runs.
 */
package app.document.view;

import com.talmevan.kitcommon.utils.ToastUtilKt;
import com.telrifen.cjsbds.R;

public final class ShowToastTask implements Runnable {
    public ShowToastTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        ToastUtilKt.showToast(R.string.save_success);
    }
}
