/*
 * Wires the retouch screen through its view binding. It owns the ScreenControl that handles image
 * touches, two operation queues and the current partial effect, and it manages the buttons, the
 * rename dialog and a loading dialog. Calls must come in order: setup stores the activity and
 * attaches click listeners, then onImageReady builds the GroundImages, records the loaded picture
 * as the first check point and starts the remover effect. applyEffect does nothing until setup has
 * stored the activity, and it switches effects only once groundImage exists.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.retouch.RetouchClickListener;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog;
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.CloneStampEffect;
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.EffectFactory;
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.PartialEffect;
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.PartialRemoverEffect;
import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.GroundImage;
import com.telrifen.cjsbds.ixrozo.retouch.photo.material.utils.ProductType;
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPoint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CrashRestart;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.OperationQueue;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.SingleOperationQueue;
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils;
import com.telrifen.cjsbds.databinding.ActivityRetouchBinding;
import com.telrifen.cjsbds.identify.picker.LoadingDialog;
import com.talmevan.kitcommon.base.BaseActivity;
import com.talmevan.kitcommon.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LayoutController {
    public final ActivityRetouchBinding binding;
    public final ScreenControl screenControl;
    public PartialEffect currentEffect;
    public RenameDialog renameDialog;
    public String defaultName;
    public OnControllerListener listener;
    public AppCompatActivity activity = null;
    public final SingleOperationQueue singleQueue;
    public final OperationQueue operationQueue;
    public LoadingDialog loadingDialog = null;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posted to the compare button so its enable check runs on the UI thread.
     */
    public final Runnable refreshTask;

    public LayoutController(ActivityRetouchBinding binding) {
        this.binding = binding;
        // Both queues start with no check points and position -1. Only the single queue gets a
        // lock object.
        SingleOperationQueue singleQueue = new SingleOperationQueue();
        singleQueue.position = -1;
        singleQueue.count = 0;
        singleQueue.checkPoints = new ArrayList<>();
        singleQueue.lock = new byte[0];
        singleQueue.layoutController = this;
        this.singleQueue = singleQueue;
        OperationQueue operationQueue = new OperationQueue();
        operationQueue.position = -1;
        operationQueue.count = 0;
        operationQueue.checkPoints = new ArrayList<>();
        operationQueue.layoutController = this;
        this.operationQueue = operationQueue;
        // ScreenControl gets every point and boxed flag it reads on the first touch. activity,
        // container, groundImage and gestureDetector stay null until onImageReady.
        ScreenControl screenControl = new ScreenControl();
        screenControl.history = new ArrayList();
        screenControl.container = null;
        screenControl.groundImage = null;
        screenControl.previewImage = null;
        screenControl.activity = null;
        screenControl.gestureDetector = null;
        screenControl.pointerCount = 0;
        screenControl.gestureStarted = false;
        screenControl.pointerChanged = false;
        screenControl.firstPoint = new MyPoint();
        screenControl.secondPoint = new MyPoint();
        screenControl.lastFirstPoint = new MyPoint();
        screenControl.lastSecondPoint = new MyPoint();
        screenControl.prevFirstPoint = new MyPoint();
        screenControl.prevSecondPoint = new MyPoint();
        screenControl.prevFirstGroundPoint = new MyPoint();
        screenControl.prevSecondGroundPoint = new MyPoint();
        screenControl.isScaling = true;
        screenControl.isMoving = false;
        screenControl.isUp = false;
        this.screenControl = screenControl;
        // Compare makes sense once the picture differs from the first check point.
        this.refreshTask = () -> this.binding.compareButton.setEnabled(this.operationQueue.position > 0);
    }

    public interface OnControllerListener {
    }

    /**
     * Codes 1 and 2 pick the remover and clone-stamp effects. Any other code, or a missing
     * groundImage, leaves the current effect unchanged. Undo and redo are refreshed from the
     * operation queue once an activity is present, before the code is checked.
     */
    public final void applyEffect(int effectType) {
        ScreenControl screenControl = this.screenControl;
        if (this.activity == null) {
            return;
        }
        setButtonsEnabled(this.operationQueue.canUndo(), this.operationQueue.canRedo());
        PartialEffect effectToApply = null;
        if (effectType == 1) {
            effectToApply = new PartialRemoverEffect(this, this.binding.imageContainer);
        } else if (effectType == 2) {
            effectToApply = new CloneStampEffect(this, this.binding.imageContainer);
        }
        if (effectToApply == null) {
            return;
        }
        if (screenControl != null && screenControl.groundImage != null) {
            this.currentEffect = effectToApply;
            this.screenControl.effect = this.currentEffect;
            // Make sure the shared factory instance exists before running the effect
            synchronized (EffectFactory.class) {
                // The check runs under the class lock, so only one factory is created even if this
                // runs on more than one thread.
                if (EffectFactory.instance == null) {
                    EffectFactory.instance = new EffectFactory();
                }
            }
            PartialEffect partialEffect = this.currentEffect;
            try {
                if (partialEffect != null) {
                    partialEffect.perform();
                }
            } catch (OutOfMemoryError e) {
                CrashRestart.restart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets undo and redo directly, then posts refreshTask so compare is enabled only when the
     * queue position is past 0. Any exception from the binding is only logged.
     */
    public final void setButtonsEnabled(Boolean undoEnabled, Boolean redoEnabled) {
        ActivityRetouchBinding activityRetouchBinding = this.binding;
        try {
            activityRetouchBinding.undoButton.setEnabled(undoEnabled);
            activityRetouchBinding.redoButton.setEnabled(redoEnabled);
            activityRetouchBinding.compareButton.post(this.refreshTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the mask, deactivates both tool buttons and dismisses the loading dialog if one was
     * ever created.
     */
    public final void resetButtons() {
        ActivityRetouchBinding binding = this.binding;
        binding.maskView.setVisibility(View.GONE);
        binding.freeRemoveButton.setActivated(false);
        binding.cloneButton.setActivated(false);
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Must run before onImageReady, which reads the activity stored here. Each button gets its own
     * RetouchClickListener built with a distinct code from 0 to 8.
     */
    public final void setup(final BaseActivity baseActivity) {
        this.activity = baseActivity;
        float density = baseActivity.getResources().getDisplayMetrics().density;
        ActivityRetouchBinding binding = this.binding;
        binding.backButton.setOnClickListener(new RetouchClickListener(this, 6));
        binding.undoButton.setOnClickListener(new RetouchClickListener(this, 7));
        binding.redoButton.setOnClickListener(new RetouchClickListener(this, 8));
        View freeRemoveBtn = binding.freeRemoveButton;
        freeRemoveBtn.setSelected(true);
        freeRemoveBtn.setOnClickListener(new RetouchClickListener(this, 1));
        binding.cloneButton.setOnClickListener(new RetouchClickListener(this, 2));
        binding.tvStart.setOnClickListener(new RetouchClickListener(this, 3));
        // The default picture name embeds the current time, formatted by TimeUtils.
        this.defaultName = ResourceUtil.getFormattedString(
                R.string.n_retouch_photo_dialog_default_name,
                TimeUtils.formatDateTime(System.currentTimeMillis())
        );
        binding.nameText.setText(this.defaultName);
        // The dialog is created only once per controller, so a repeated setup keeps the first
        // dialog and its callback.
        if (this.renameDialog == null) {
            RenameDialog renameDialog = new RenameDialog(baseActivity);
            this.renameDialog = renameDialog;
            renameDialog.setTitle(ResourceUtil.getString(R.string.rename));
            // The positive button carries the cancel text and the negative one the confirm text,
            // so the rename is applied from the negative callback.
            this.renameDialog.setPositiveText(ResourceUtil.getString(R.string.cancel));
            this.renameDialog.setNegativeText(ResourceUtil.getString(R.string.confirm));
            this.renameDialog.setText(this.defaultName);
            // The dialog's confirm: a non-blank input becomes the picture's name.
            this.renameDialog.setOnNegativeCallback(() -> {
                String input = this.renameDialog.getInputText().trim();
                if (!input.isEmpty()) {
                    this.defaultName = input;
                    binding.nameText.setText(input);
                }
                // The callback is a Kotlin function type, so it must return Unit.
                return kotlin.Unit.INSTANCE;
            });
        }
        binding.nameText.setOnClickListener(new RetouchClickListener(this, 4));
        binding.saveButton.setOnClickListener(new RetouchClickListener(this, 0));
        binding.retouchLayout.invalidate();
        binding.helpButton.setOnClickListener(new RetouchClickListener(this, 5));
    }

    /**
     * Shows the mask, marks both tool buttons activated and shows the loading dialog, created on
     * first use. The dialog is dismissed after 3000 ms on the main thread, and errors while
     * showing it are ignored.
     */
    public final void showLoading() {
        resetButtons();
        ActivityRetouchBinding binding = this.binding;
        binding.maskView.setVisibility(View.VISIBLE);
        binding.freeRemoveButton.setActivated(true);
        binding.cloneButton.setActivated(true);
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.activity);
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        try {
            loadingDialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(loadingDialog::dismiss, 3000L);
        } catch (Exception e) {
        }
    }

    /** Called with the loaded picture once the image area is laid out: builds the views and starts the remover pen. */
    public final void onImageReady(RetouchView view, Bitmap bitmap) {
        // Precondition: setup has run and imageLayout has been laid out, since its width and
        // height, zero before layout, feed both GroundImages.
        ScreenControl sc = this.screenControl;
        int width = this.binding.imageLayout.getWidth();
        int height = this.binding.imageLayout.getHeight();
        // The width goes into maxUndoSteps and the height into brushSize, and both are then passed
        // to each GroundImage constructor.
        ScreenControl.maxUndoSteps = width;
        ScreenControl.brushSize = height;
        sc.activity = this.activity;
        sc.groundImage = new GroundImage(sc.activity.findViewById(R.id.ground_image), bitmap,
                ScreenControl.maxUndoSteps, ScreenControl.brushSize, sc);
        sc.overlayBitmap = bitmap;
        // The preview image is built from groundImage.bitmap, so groundImage has to exist first.
        sc.previewImage = new GroundImage(sc.activity.findViewById(R.id.preview_image), sc.groundImage.bitmap,
                ScreenControl.maxUndoSteps, ScreenControl.brushSize, sc);
        sc.container = sc.activity.findViewById(R.id.image_container);
        sc.groundImage.fitImage();
        // The preview image is taken out of the container right after it is created.
        sc.container.removeView(sc.previewImage.imageView);
        // ScreenControl uses the detector built by groundImage, which setupGestures then
        // configures.
        sc.gestureDetector = sc.groundImage.gestureDetector;
        sc.setupGestures();
        // The first check point is the picture as loaded.
        this.operationQueue.addCheckPoint(bitmap);
        // Both effect values are reset to 50 in the "setting" preferences on every image load;
        // commit writes them synchronously.
        Context context = SettingUtil.appContext;
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("effect_remover", 50).commit();
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("effect_clone", 50).commit();
        // With the type fixed to REMOVER_PEN, applyEffect(1) is the branch taken.
        ProductType type = ProductType.REMOVER_PEN;
        if (type == ProductType.REMOVER_PEN) {
            applyEffect(1);
        } else if (type == ProductType.CLONE_STAMP) {
            applyEffect(2);
        }
    }
}
