/*
 * Runnable for the retouch save flow, with action 0 doing the work and the other codes reporting
 * failure. Action 0, run on the controller's executor, loads the current checkpoint's bitmap and
 * saves it as a JPEG, then posts a UI-thread step that closes the loading dialog and shows a
 * result toast.
 */
package app.retouch;

import android.graphics.Bitmap;
import android.net.Uri;

import com.hjq.toast.Toaster;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.utils.img.ImageSaveKtxKt;
import com.telrifen.cjsbds.identify.picker.LoadingDialog;

public final class SaveImageTask implements Runnable {
    public final int action;
    public final LayoutController controller;

    public SaveImageTask(LayoutController layoutController, int i) {
        this.action = i;
        this.controller = layoutController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                LayoutController layoutController = this.controller;
                try {
                    // If currentCheckPoint() returns null, this line throws and lands in the
                    // catch, which reports failure through action 2.
                    Bitmap bitmap = layoutController.operationQueue.currentCheckPoint().loadBitmap();
                    if (bitmap == null) {
                        layoutController.activity.runOnUiThread(new SaveImageTask(layoutController, 1));
                    } else {
                        // The file name is defaultName plus .jpg, e.g. photo becomes photo.jpg.
                        String fileName = layoutController.defaultName + ".jpg";
                        Uri uri = ImageSaveKtxKt.saveImage(bitmap, layoutController.activity, fileName, null, 100);
                        // Back on the UI thread: close the loading dialog and tell how the save went.
                        layoutController.activity.runOnUiThread(() -> {
                            if (layoutController.loadingDialog != null) {
                                layoutController.loadingDialog.dismiss();
                            }
                            // A null Uri from saveImage counts as a failed save.
                            Toaster.show(uri != null ? R.string.retouch_saved : R.string.save_failed);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutController.activity.runOnUiThread(new SaveImageTask(layoutController, 2));
                }
                return;
            // Action 1 reports a bitmap that could not be loaded and dismisses the dialog without
            // a null check, while the default branch, used for exceptions, checks first.
            case 1:
                this.controller.loadingDialog.dismiss();
                Toaster.show(R.string.save_failed);
                return;
            default:
                LoadingDialog loadingDialog = this.controller.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toaster.show(R.string.save_failed);
                return;
        }
    }
}
