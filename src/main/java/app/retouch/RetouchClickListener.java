/*
 * Click handler for the retouch screen's buttons, with the behavior chosen by the action code
 * given at construction: 0 saves, 1 and 2 switch the brush to draw or erase, 3 starts retouching,
 * 4 and 5 open the rename dialog, 6 cancels and closes the screen, 7 undoes, and any other code
 * redoes. Undo, redo and cancel read or move OperationQueue.position, an index into its
 * checkPoints list, restore that checkpoint's bitmap, then refresh the ScreenControl and the undo
 * and redo buttons. Saving hands off to SaveImageTask on the controller's executor while a loading
 * dialog shows.
 */
package app.retouch;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hjq.toast.Toaster;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.Effect;
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.PartialEffect;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.PaintMode;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CheckPoint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CrashRestart;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.OperationQueue;
import com.telrifen.cjsbds.databinding.ActivityRetouchBinding;
import com.telrifen.cjsbds.identify.picker.LoadingDialog;

import java.io.File;

public final class RetouchClickListener implements View.OnClickListener {
    public final int action;
    public final LayoutController controller;

    public RetouchClickListener(LayoutController layoutController, int i) {
        this.action = i;
        this.controller = layoutController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Save runs only when a current checkpoint exists and its save task has finished;
            // otherwise the user gets the no-change toast.
            case 0:
                LayoutController layoutController = this.controller;
                if (layoutController.activity != null) {
                    OperationQueue operationQueue = layoutController.operationQueue;
                    if (operationQueue.currentCheckPoint() != null) {
                        CheckPoint checkPoint = operationQueue.currentCheckPoint();
                        // the check point's file is only used once its task is no longer running
                        if ((checkPoint.saveTask.getStatus() != AsyncTask.Status.RUNNING
                                ? Uri.fromFile(new File(CheckPoint.directory, checkPoint.fileName)) : null) != null) {
                            // The loading dialog is created once per controller and reused by
                            // later saves; SaveImageTask dismisses it when the save ends.
                            if (layoutController.loadingDialog == null) {
                                layoutController.loadingDialog = new LoadingDialog(layoutController.activity);
                            }
                            LoadingDialog loadingDialog = layoutController.loadingDialog;
                            try {
                                loadingDialog.show();
                                // The dialog also closes itself after 2000 ms; any exception from
                                // showing it or posting the dismiss is swallowed so the save below
                                // still starts.
                                new Handler(Looper.getMainLooper()).postDelayed(loadingDialog::dismiss, 2000L);
                            } catch (Exception e) {
                            }
                            // Action 0 of SaveImageTask loads and writes the bitmap on the
                            // executor, then reports back on the UI thread.
                            layoutController.executor.execute(new SaveImageTask(layoutController, 0));
                            return;
                        }
                    }
                    Toaster.show(R.string.retouch_no_change);
                }
                return;
            // Draw and erase toggle the two buttons' selected state as a pair; the paint mode only
            // changes when the current effect is a PartialEffect, and instanceof is false for
            // null.
            case 1:
                LayoutController layoutController2 = this.controller;
                ActivityRetouchBinding activityRetouchBinding = layoutController2.binding;
                activityRetouchBinding.drawButton.setSelected(true);
                activityRetouchBinding.eraseButton.setSelected(false);
                PartialEffect partialEffect = layoutController2.currentEffect;
                if (partialEffect instanceof PartialEffect) {
                    partialEffect.setPaintMode(PaintMode.DRAW);
                    return;
                }
                return;
            case 2:
                LayoutController layoutController3 = this.controller;
                ActivityRetouchBinding activityRetouchBinding2 = layoutController3.binding;
                activityRetouchBinding2.eraseButton.setSelected(true);
                activityRetouchBinding2.drawButton.setSelected(false);
                PartialEffect partialEffect2 = layoutController3.currentEffect;
                if (partialEffect2 instanceof PartialEffect) {
                    partialEffect2.setPaintMode(PaintMode.ERASER);
                    return;
                }
                return;
            // Starting retouch happens only when a listener is set; a non-null listener of any
            // type other than RetouchView throws ClassCastException.
            case 3:
                LayoutController layoutController4 = this.controller;
                LayoutController.OnControllerListener onControllerListener = layoutController4.listener;
                if (onControllerListener != null) {
                    ((RetouchView) onControllerListener).onStartRetouch();
                }
                return;
            // Codes 4 and 5 both open the same rename dialog.
            case 4:
                this.controller.renameDialog.show();
                return;
            case 5:
                this.controller.renameDialog.show();
                return;
            // Cancel: if the current effect agrees to cancel, the bitmap of the checkpoint at the
            // current position is restored and gestures are set up again; the screen then closes
            // with RESULT_CANCELED either way.
            case 6:
                LayoutController layoutController5 = this.controller;
                PartialEffect partialEffect3 = layoutController5.currentEffect;
                if (partialEffect3 != null && partialEffect3.onCancel()) {
                    OperationQueue operationQueue2 = layoutController5.operationQueue;
                    int position = operationQueue2.position;
                    // The position is used only when it lies between 0 and count inclusive.
                    if (position >= 0 && position <= operationQueue2.count) {
                        CheckPoint checkPoint2 = operationQueue2.checkPoints.get(position);
                        try {
                            checkPoint2.restoreBitmap();
                        } catch (Exception e) {
                            ScreenControl screenControl = operationQueue2.layoutController.screenControl;
                            // Any restore failure is answered by CrashRestart.restart; undo and
                            // redo below handle failures the same way.
                            CrashRestart.restart();
                        }
                    }
                    layoutController5.screenControl.setupGestures();
                }
                layoutController5.activity.setResult(Activity.RESULT_CANCELED);
                Activity activity = layoutController5.activity;
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            // Undo: with position 0 or less nothing moves; otherwise position drops by one and
            // that checkpoint's bitmap is restored, e.g. position 2 becomes 1 and checkPoints[1]
            // is restored.
            case 7:
                LayoutController layoutController6 = this.controller;
                OperationQueue operationQueue3 = layoutController6.operationQueue;
                int position2 = operationQueue3.position;
                if (position2 <= 0) {
                    String.format("cannot undo. pos: %d    num: %d", Integer.valueOf(position2), Integer.valueOf(operationQueue3.count));
                } else {
                    // Position is updated before the restore, so it stays moved even if restoring
                    // fails.
                    int index = operationQueue3.position = position2 - 1;
                    CheckPoint checkPoint3 = operationQueue3.checkPoints.get(index);
                    try {
                        checkPoint3.restoreBitmap();
                    } catch (Exception e) {
                        ScreenControl screenControl = operationQueue3.layoutController.screenControl;
                        CrashRestart.restart();
                    }
                    String.format("undo. pos: %d    num: %d", Integer.valueOf(operationQueue3.position), Integer.valueOf(operationQueue3.count));
                }
                // ScreenControl.undo, the button refresh and the effect callback run even when the
                // queue could not move.
                ScreenControl screenControl2 = layoutController6.screenControl;
                screenControl2.undo();
                // Undo and redo buttons are enabled from the queue's new state, so they follow the
                // position just set.
                layoutController6.setButtonsEnabled(operationQueue3.canUndo(), operationQueue3.canRedo());
                Effect effect = screenControl2.effect;
                if (effect instanceof PartialEffect) {
                    ((PartialEffect) effect).onUndoRedoClick();
                    return;
                }
                return;
            // Redo covers any other action code. Position advances only while it is below count -
            // 1, e.g. with count 3, position 1 moves to 2 and restores checkPoints[2], while
            // position 2 stays.
            default:
                LayoutController layoutController7 = this.controller;
                OperationQueue operationQueue4 = layoutController7.operationQueue;
                int position3 = operationQueue4.position;
                if (position3 >= operationQueue4.count - 1) {
                    String.format("cannot redo. pos: %d    num: %d", Integer.valueOf(position3), Integer.valueOf(operationQueue4.count));
                } else {
                    int index2 = operationQueue4.position = position3 + 1;
                    CheckPoint checkPoint4 = operationQueue4.checkPoints.get(index2);
                    try {
                        checkPoint4.restoreBitmap();
                    } catch (Exception e) {
                        ScreenControl screenControl = operationQueue4.layoutController.screenControl;
                        CrashRestart.restart();
                    }
                    String.format("redo. pos: %d    num: %d", Integer.valueOf(operationQueue4.position), Integer.valueOf(operationQueue4.count));
                }
                ScreenControl screenControl3 = layoutController7.screenControl;
                // As in undo, these steps run whether or not the position moved.
                screenControl3.redo();
                layoutController7.setButtonsEnabled(operationQueue4.canUndo(), operationQueue4.canRedo());
                Effect effect2 = screenControl3.effect;
                // Only a PartialEffect gets onUndoRedoClick; other effects and null are skipped.
                if (effect2 instanceof PartialEffect) {
                    ((PartialEffect) effect2).onUndoRedoClick();
                    return;
                }
                return;
        }
    }
}
