/*
 * Base for brush-style photo effects applied by touch. perform() runs first: it fits the image,
 * keeps bitmaps made from the ground bitmap, builds the brush circle, comparison button and
 * magnifier through initMenuLayout, and seeds the single-step queue. After that, onTouch turns
 * single-finger down, move and up events into update(point, type) calls in bitmap coordinates, and
 * passes two-finger events to the screen control for pan and zoom. A seek bar sets the brush size
 * through getFingerRound, and draw and eraser modes each keep their own size and default position.
 * onCancel puts back the bitmap kept in perform(), while onOk detaches views only if the image was
 * touched.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.Toaster;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.lib.PwMotion;
import com.telrifen.cjsbds.ixrozo.retouch.lib.PwMotionHigh;
import com.telrifen.cjsbds.ixrozo.retouch.photo.actionlib.SeekBarAction;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.BeautifyRoundView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.GroundImage;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ImageControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPaint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPoint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.PaintMode;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.TargetView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.TouchParameter;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.BeautifySeekLayout;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.DegreeBarLayout;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.ShapeImageView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.CrashRestart;
import com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder.OperationQueue;
import com.telrifen.cjsbds.ixrozo.retouch.photo.utils.CounterDoubleClick;
import com.telrifen.cjsbds.databinding.ActivityRetouchBinding;

import java.util.ArrayList;

/**
 * Abstract base: subclasses do the painting by overriding the empty update hooks, setBrushSize and
 * adjustWhenUpdateGroundImg.
 */
@Keep
public abstract class PartialEffect extends Effect implements View.OnTouchListener,
        SeekBarAction.OnProgressChangedListener, View.OnClickListener
{
    protected String TAG = "PartialEffect";

    private final int FIRST = 0;
    private final int SECOND = 25;
    private final int THIRD = 50;
    private final int FORTH = 75;
    private final int FIFTH = 100;

    boolean isShowGuide;
    private SharedPreferences mSharedPreferences;
    private DegreeBarLayout mManualBar;
    private BeautifyRoundView mRoundView = null;
    protected TargetView mTargetView = null;

    /**
     * One wrapper is reused for every event: onTouch and onRatioTouch store the raw MotionEvent in
     * it before reading the action and coordinates, and cast it to PwMotionHigh to get the pointer
     * count.
     */
    private PwMotion mEvent = new PwMotionHigh();

    private boolean mIsPerformEffect = true;
    boolean mModified;
    private Bitmap mOriginalBitmap;     // 记录图片对象，用于取消时恢复操作
    /**
     * Working bitmap shown while editing; onRatioTouch sets it to the current ground bitmap on
     * press so enterEditMode can show it again on release.
     */
    private Bitmap mPerformedBitmap;

    private int mTouchType = 0;
    /**
     * Touch-down position in screen coordinates, reused across gestures instead of reallocated.
     */
    private MyPoint lastPoint = null;
    /**
     * True only between a single-finger down inside the image and the matching up; a pinch clears
     * it so stray moves do not paint.
     */
    private boolean canDoEffect = false;
    /**
     * Set once a second finger has touched, so the single-finger up that ends a pinch is not
     * treated as the end of a stroke; reset on the next down.
     */
    private boolean justTwoPointerTouched = false;
    private int pointerCnt = 0;

    private GestureDetector mGestureDetector = null;
    private boolean mIsReturnOrinigal = false;
    private boolean mIsGroundOnly = false;  // 是否只调整背景图片
    private Button mMoveBtn = null;
    private View mBtnOriginal;

    String mKey;
    // 效果名字
    int mLableResource;
    int mTitleResource;

    int mDrawableId = 0;
    private int mDrawableId2 = 0;

    int mToastId = 0;
    protected int mTipsId = 0;
    protected boolean mShowCommonTips = true;

    // 是否显示Toast
    private boolean mShowToast = true;

    // 是否显示路径
    boolean mIsShowPathView = false;

    // 强度游标的默认位置
    int EFFECT_DEFAULT_POSITION = 50;
    /**
     * Each paint mode keeps its own seek position: stopUpdate stores the released position in the
     * one for the current mode, and setPaintMode restores it when switching.
     */
    int ERASER_DEFAULT_POSITION = 50;

    // 笔刷参数
    private int mEffectRound = 10;
    /**
     * Finger radius per mode, derived from the seek position by getFingerRound; getPaintRound and
     * setPaintRound pick the one for mPaintMode.
     */
    private int mEraserRound = 10;
    /**
     * Multiplier from finger radius to drawn brush radius; a round of 10 with a factor of 1.5
     * gives a brush circle of radius 15, truncated to int.
     */
    float mEffectRoundFactor = 1.0f;

    // 手指笔刷大小
    int MID_FINGER_ROUND = 10;
    /**
     * Range for getFingerRound: seek 0 maps to MIN, 50 to MID and 100 to MAX, linearly in between.
     */
    int MAX_FINGER_ROUND = 20;
    int MIN_FINGER_ROUND = 5;

    /**
     * Built in perform() from the activity's two zoom frames; until then showZoomView returns
     * early.
     */
    private ZoomViewHolder mZoomHolder = null;
    private boolean mEnableZoomView = true;
    /**
     * Recomputed on every call of isNotInGroundImgRealZone.
     */
    private RectF mGroundImgRealZoneRectF = null;
    private PaintMode mPaintMode = PaintMode.DRAW;
    private boolean mIsInit = false;

    public PartialEffect(LayoutController controller, BeautifySeekLayout layout) {
        super(controller, layout);
    }

    /**
     * Switching mode brings back that mode's brush radius and seek position. It needs
     * initMenuLayout to have run, since it uses the round view and seek bar set there.
     */
    public void setPaintMode(PaintMode paintMode) {
        if (mPaintMode == paintMode) {
            return;
        }

        mPaintMode = paintMode;
        mRoundView.setPaintMode(paintMode);

        //设置手指笔刷大小
        int fingerRound = getPaintRound();
        int brushRound = (int) (fingerRound * mEffectRoundFactor);
        mRoundView.setDrawRadius(brushRound);
        mManualBar.getSeekBar().setProgress(getDefaultPosition());
    }

    private int getPaintRound() {
        if (mPaintMode == PaintMode.ERASER) {
            return mEraserRound;
        } else {
            return mEffectRound;
        }
    }

    private void setPaintRound(int round) {
        if (mPaintMode == PaintMode.ERASER) {
            mEraserRound = round;
        } else {
            mEffectRound = round;
        }
    }

    /**
     * Stores the position as the default for the current mode and returns it unchanged.
     */
    private int modifyDefaultPosition(int position) {
        if (mPaintMode == PaintMode.ERASER) {
            ERASER_DEFAULT_POSITION = position;
            return position;
        } else {
            EFFECT_DEFAULT_POSITION = position;
            return position;
        }
    }

    public int getDefaultPosition() {
        if (mPaintMode == PaintMode.ERASER) {
            return ERASER_DEFAULT_POSITION;
        } else {
            return EFFECT_DEFAULT_POSITION;
        }
    }

    public boolean ismIsInit() {
        return mIsInit;
    }

    public void setmIsInit(boolean isInit) {mIsInit = isInit;}

    public void setmIsPerformEffect(boolean isPerformEffect) {mIsPerformEffect = isPerformEffect;}

    /**
     * Undo or redo changes whether an earlier state exists, so the compare button's enabled state
     * is refreshed.
     */
    public void onUndoRedoClick() {
        updateCompareBtnStatus();
    }

    /**
     * The flag also gates the brush circle, the magnifier and most update calls in onTouch, so
     * turning it off stops painting.
     */
    public void setEnableZoomView(boolean enable) {
        toString();
        mEnableZoomView = enable;
    }

    /**
     * Static bridge used by the compare button's touch listener.
     */
    public static boolean dispatchRatioTouch(PartialEffect partialEffect, View v, MotionEvent event) {
        return partialEffect.onRatioTouch(v, event);
    }

    /**
     * Press-and-hold comparison. On a single-finger down the history image views are hidden, the
     * current ground bitmap is saved, and the screen control's overlay bitmap is shown in its
     * place. On up, enterEditMode shows the saved bitmap again. Multi-finger events are consumed
     * without effect.
     */
    private boolean onRatioTouch(View v, MotionEvent event) {
        mEvent.event = event;
        int action = mEvent.getAction();
        pointerCnt = ((PwMotionHigh) mEvent).event.getPointerCount();
        boolean oneFinger = pointerCnt == 1;
        if (oneFinger) {
            if (action == MotionEvent.ACTION_DOWN) {

                mBtnOriginal.setPressed(true);

                ArrayList<ImageControl> history = getScreenControl().history;
                if (history != null) {
                    for (ImageControl ic : history) {
                        if (ic != null && ic.imageView != null) {
                            ic.imageView.setVisibility(View.GONE);
                        }
                    }
                }

                // Saved before the swap so that release shows what was on screen, including
                // strokes made since perform().
                mPerformedBitmap = getScreenControl().getGroundBitmap();
                ScreenControl screenControl = getScreenControl();
                Bitmap overlayBitmap = getScreenControl().overlayBitmap;
                GroundImage groundImage = screenControl.groundImage;
                if (groundImage != null) {
                    groundImage.setBitmap(overlayBitmap);
                }

            } else if (action == MotionEvent.ACTION_UP) {
                enterEditMode();
            }

            return true;
        }
        return true;
    }

    /**
     * Ends the comparison; when mIsReturnOrinigal is set, the overlay stays on screen.
     */
    public void enterEditMode() {
        mBtnOriginal.setPressed(false);

        if (!mIsReturnOrinigal) {
            GroundImage groundImage = getScreenControl().groundImage;
            if (groundImage != null) {
                groundImage.setBitmap(mPerformedBitmap);
            }
        }
    }

    /**
     * Builds the editing UI and must run before the brush, seek bar or compare button is used;
     * perform() calls it right after fetching the gesture detector.
     */
    public void initMenuLayout() {
        mMenuLayout.setBeautifyLabel(mLableResource);
        mMenuLayout.setSeekbarType(false);
        mManualBar = mMenuLayout.getSeekBarLayout();
        // 初始化seekbar处理方法,主要是监控进度改变事件和按键松开的进度确认事件
        new SeekBarAction(mMenuLayout, this, EFFECT_DEFAULT_POSITION);
        mMoveBtn = mMenuLayout.getButton();
        mMoveBtn.setOnClickListener(this);
        // 添加触屏事件处理方法
        getGroundImage().imageView.setOnTouchListener(this);

        ScreenControl contrl = getScreenControl();
        BeautifyRoundView brushView = contrl.brushView;
        // A brush view left in the screen control is reset and reused, otherwise a new one is
        // created; either way it is added to the container.
        if (brushView == null) {
            contrl.brushView = new BeautifyRoundView(contrl.activity, mIsShowPathView, contrl);
        } else {
            brushView.reset();
        }
        contrl.container.addView(contrl.brushView);
        // 笔刷视图与背景图片大小一致
        ViewGroup.LayoutParams params = contrl.brushView.getLayoutParams();
        // Width and height come from the ground image's view sizes, so the brush overlay covers
        // the same area as the image view.
        ImageControl groundImage = contrl.groundImage;
        params.height = groundImage.viewHeight;
        params.width = groundImage.viewWidth;
        contrl.brushView.setLayoutParams(params);
        contrl.brushView.invalidate();

        mRoundView = contrl.brushView;

        // Comparison button, created hidden; its touches go to dispatchRatioTouch and its enabled
        // state follows canUndo.
        mBtnOriginal = new ImageView(getActivity());
        ((ImageView) mBtnOriginal)
                .setImageDrawable(getActivity().getResources().getDrawable(R.drawable.retouch_ratio));
        updateCompareBtnStatus();

        mBtnOriginal.setVisibility(View.GONE);
        mBtnOriginal.setClickable(true);
        mBtnOriginal.setFocusable(true);
        mBtnOriginal.setOnTouchListener((v, event) -> PartialEffect.dispatchRatioTouch(PartialEffect.this, v, event));

        mBtnOriginal.setVisibility(View.GONE);
    }

    /**
     * The button is enabled only while the operation queue reports an undo step.
     */
    public void updateCompareBtnStatus() {
        if (mBtnOriginal != null) {
            mBtnOriginal.setEnabled(getLayoutController().operationQueue.canUndo());
        }
    }

    /**
     * Hook called after each two-finger pan or zoom step in onTouch.
     */
    public void adjustWhenUpdateGroundImg() {
        // do nothing
    }

    // 设置笔刷大小
    public void setBrushSize(int roundSize) {
    }

    /**
     * Hook for each single-finger stroke point in bitmap coordinates; onTouch passes type 0 on
     * down, 2 on move and 1 on up.
     */
    public void update(MyPoint point, int type) {
    }

    /**
     * Hook receiving the down point and the release point of a stroke, both in bitmap coordinates.
     */
    public void update(MyPoint point, MyPoint pointNext) {
    }

    /**
     * Hook receiving the round view's path and paint on finger up when mIsShowPathView is set.
     */
    public void update(Path roundPath, MyPaint pathPaint) {
    }

    /**
     * Moves the brush circle to a screen-coordinate point and shows it; nothing happens without a
     * round view, a point or a ground image.
     */
    public void showRoundView(MyPoint point) {
        if (mRoundView != null && point != null && getScreenControl() != null
                && getScreenControl().groundImage != null) {
            mRoundView.setMidPoint(point);

            mRoundView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves visibility as is; for a touch-enabled round view it marks the next touch as first,
     * updates the stroke width and redraws.
     */
    public void hideRoundView() {
        if (mRoundView != null && mRoundView.touchEnabled) {
            mRoundView.firstTouch = true;
            mRoundView.updateStrokeWidth();
            mRoundView.invalidate();
        }
    }

    /**
     * Tests the axis-aligned square of side 2 × radius around initialCenter; with center (100,
     * 100) and radius 20, any x and y from 80 to 120 count as inside. Returns false when there is
     * no target view.
     */
    public boolean isInTargetView(MyPoint point) {
        boolean inside = false;
        if (mTargetView != null) {
            MyPoint center = mTargetView.initialCenter;
            float radius = mTargetView.radius;
            if (point.x >= center.x - radius && point.x <= center.x + radius) {
                if (point.y >= center.y - radius && point.y <= center.y + radius) {
                    inside = true;
                }
            }
        }
        return inside;
    }

    /**
     * Drags the target view while keeping the finger's offset from its center. On down the offset
     * from initialCenter is recorded once; each move sets center to the finger minus that offset.
     * For example, initialCenter (100, 100) and a down at (110, 95) give offset (10, -5), and a
     * move to (150, 120) puts center at (140, 125). A pinch-out centers on the point and clears
     * the offset. A down must come before a move.
     */
    public void showTargetView(MyPoint point, int type, boolean isPinchOut) {
        if (mTargetView == null || point == null)
            return;
        if (getScreenControl() == null || getScreenControl().groundImage == null)
            return;

        if (isPinchOut) {
            mTargetView.center = point;
            mTargetView.previousCenter = null;
        }
        else {
            switch (type) {
                case MotionEvent.ACTION_DOWN:
                    if (mTargetView.previousCenter == null) {
                        mTargetView.previousCenter = new MyPoint(point.x - mTargetView.initialCenter.x, point.y
                                - mTargetView.initialCenter.y);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTargetView.center.x = point.x - mTargetView.previousCenter.x;
                    mTargetView.center.y = point.y - mTargetView.previousCenter.y;
                    break;
                default:
                    break;
            }
        }

        // initialCenter and center then refer to the same point object, so the next down measures
        // its offset from the new center.
        mTargetView.initialCenter = mTargetView.center;
        mTargetView.invalidate();
        mTargetView.setVisibility(View.VISIBLE);
    }

    public void hideTargetView() {
        if (mTargetView != null) {
            mTargetView.setVisibility(View.GONE);
        }
    }

    /**
     * Magnifier: the bitmap pixel under the finger is placed in the middle of a zoom frame at 1.5
     * times the current on-screen scale. Returns early when zoom is off, the point or ground image
     * is missing, or perform() has not built the holder.
     */
    public void showZoomView(MyPoint touchPoint) {
        if (!mEnableZoomView) {
            return;
        }

        if (touchPoint == null) {
            return;
        }
        if (getGroundImage() == null) {
            return;
        }

        // Screen point mapped back into bitmap pixels through the ground image matrix.
        MyPoint touchPointImg = touchPoint.transformInverse(getGroundImage().matrix);

        if (mZoomHolder == null) {
            return;
        }

        final int centerX = (int) touchPointImg.x;
        final int centerY = (int) touchPointImg.y;
        final Matrix imgMatrix = getGroundImage().matrix;

        // 触摸点靠近放大镜所在的角落时,换到另一侧显示
        Activity activity = mZoomHolder.activity;
        int margin = (int) activity.getResources().getDimension(R.dimen.zoom_frame_margin_top);
        // The zone size is the frame height plus its top margin, measured from the top corners of
        // the screen.
        mZoomHolder.zoomSize = mZoomHolder.newView.getHeight() + margin;
        float zoomSize = mZoomHolder.zoomSize;
        // A touch in the top band switches frames: within zoomSize of the left edge it uses the
        // old frame, and within zoomSize of the right edge it uses the new one; elsewhere the last
        // choice stays.
        if (touchPoint.y <= zoomSize) {
            if (touchPoint.x <= zoomSize) {
                mZoomHolder.useNewView = false;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                if (metrics.widthPixels - touchPoint.x < mZoomHolder.zoomSize) {
                    mZoomHolder.useNewView = true;
                }
            }
        }

        // Only values[0], the x scale, is read, and it is applied to both axes.
        float[] values = new float[9];
        imgMatrix.getValues(values);


        final ShapeImageView imageView;
        if (mZoomHolder.useNewView) {
            imageView = mZoomHolder.newImageView;
            mZoomHolder.newView.setVisibility(View.VISIBLE);
            mZoomHolder.oldView.setVisibility(View.GONE);
        } else {
            imageView = mZoomHolder.oldImageView;
            mZoomHolder.newView.setVisibility(View.GONE);
            mZoomHolder.oldView.setVisibility(View.VISIBLE);
        }

        imageView.setImageBitmap(null);

        final Matrix imageMatrix = imageView.getImageMatrix();

        imageMatrix.reset();

        int w = imageView.getWidth();
        int halfW = w / 2;

        // The touched pixel goes to the origin, is scaled, then shifts to the frame center; halfW
        // serves both axes. With matrix scale 0.5 and a 200-px frame, pixel (400, 300) lands at
        // (100, 100), drawn at 0.75 screen pixels per bitmap pixel.
        imageMatrix.postTranslate(-centerX, -centerY);
        final float zoomRatio = 1.5f;
        imageMatrix.postScale(values[0] * zoomRatio, values[0] * zoomRatio);

        imageMatrix.postTranslate(halfW, halfW);
        imageView.setImageMatrix(imageMatrix);

        imageView.pivot = touchPoint;
        imageView.setImageBitmap(mZoomHolder.screenControl.getGroundBitmap());
        imageView.invalidate();
    }

    public void hideZoomView() {
        if (mZoomHolder != null) {
            mZoomHolder.newView.setVisibility(View.GONE);
            mZoomHolder.oldView.setVisibility(View.GONE);
        }
    }

    /**
     * Live seek-bar change: hides the target view and resizes the brush circle for the current
     * mode while the radius is flagged as being set.
     */
    @Override
    public void update(int value) {
        if (mTargetView != null) {
            mTargetView.setVisibility(View.INVISIBLE);
        }

        if (mRoundView == null) {
            return;
        }

        setPaintRound(getFingerRound(value)); // 设置当前强度对应的手指笔刷大小
        int brushSize = (int) (getPaintRound() * mEffectRoundFactor);
        mRoundView.setDrawRadius(brushSize);
        mRoundView.setSettingRadius(true);
    }

    /**
     * Two linear pieces through (0, MIN), (50, MID) and (100, MAX), truncated to int. With 5, 10
     * and 20: value 25 gives 0.1 × 25 + 5 = 7.5, so 7; value 75 gives 0.2 × 75 + 0 = 15; value 100
     * gives 20. Values outside 0 to 100 follow the same lines.
     */
    public int getFingerRound(int value) {
        float fingerRound = 0;
        if (value == 50) {
            return MID_FINGER_ROUND;
        } else if (value > 50) {
            float k = (MAX_FINGER_ROUND - MID_FINGER_ROUND) / 50f;
            float b = MID_FINGER_ROUND * 2 - MAX_FINGER_ROUND;
            fingerRound = k * value + b;
        } else {
            float k = (MID_FINGER_ROUND - MIN_FINGER_ROUND) / 50f;
            float b = 0 + MIN_FINGER_ROUND;
            fingerRound = k * value + b;
        }

        return (int) fingerRound;
    }

    /**
     * Seek-bar release: shows the target view again, keeps the position as this mode's default,
     * sets the mode's round and brush radius from it, and ends radius setting.
     */
    @Override
    public void stopUpdate(int value, boolean needClearImage) {
        if (mTargetView != null)
            mTargetView.setVisibility(View.VISIBLE);

        int position = modifyDefaultPosition(value);
        if (value != position) {
            mManualBar.getSeekBar().setProgress(position);
        }

        setPaintRound(getFingerRound(position));

        int brushSize = (int) (getPaintRound() * mEffectRoundFactor);

        if (mRoundView != null) {
            mRoundView.setDrawRadius(brushSize);
            mRoundView.setSettingRadius(false);
        }

        hideRoundView();

    }

    public BeautifyRoundView getRoundView() {
        return mRoundView;
    }

    /**
     * After a stroke, pushes the current bitmap onto the single-step queue; skipped in path-view
     * mode.
     */
    public void moveUp() {
        if (!mIsShowPathView) {
            getLayoutController().singleQueue.push(getGroundImage().bitmap);
        }
    }

    /**
     * 记录当前图片用于撤销重做,并刷新撤销重做按钮的状态
     */
    public void addForUndoRedo(int operationParam) {

        // The checkpoint is added before the buttons read canUndo and canRedo, so they count it;
        // an exception while updating the buttons is printed and ignored.
        getLayoutController().operationQueue.addCheckPoint(getGroundImage().bitmap);
        LayoutController control = getLayoutController();
        OperationQueue queue = control.operationQueue;
        ActivityRetouchBinding binding = control.binding;
        try {
            binding.undoButton.setEnabled(queue.canUndo());
            binding.redoButton.setEnabled(queue.canRedo());
            binding.contentLayout.post(control.refreshTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateCompareBtnStatus();
    }

    /**
     * Detaches the brush and target views, shows the bitmap kept in perform() again, and empties
     * the single-step queue; returns true.
     */
    @Override
    public boolean onCancel() {
        if (mRoundView != null) {
            ScreenControl screenControl = getScreenControl();
            screenControl.container.removeView(screenControl.brushView);
            screenControl.brushView = null;
            mRoundView = null;
        }

        if (mTargetView != null) {
            ScreenControl screenControl = getScreenControl();
            screenControl.container.removeView(screenControl.targetView);
            screenControl.targetView = null;
        }

        if (getGroundImage() != null) {
            getGroundImage().setBitmap(mOriginalBitmap);
        }

        getLayoutController().singleQueue.clear();

        hideZoomView();

        return true;
    }

    /**
     * Views are detached and the single-step queue cleared only when the image was touched; the
     * return value tells the caller whether anything changed.
     */
    @Override
    public boolean onOk() {
        if (mModified) {

            if (mRoundView != null) {
                ScreenControl screenControl = getScreenControl();
                screenControl.container.removeView(screenControl.brushView);
                screenControl.brushView = null;
                mRoundView = null;
            }

            if (mTargetView != null) {
                ScreenControl screenControl = getScreenControl();
                screenControl.container.removeView(screenControl.targetView);
                screenControl.targetView = null;
            }
            getLayoutController().singleQueue.clear();

        }
        hideZoomView();
        return mModified;
    }

    /**
     * Builds the drawable's on-screen rectangle from the view's image matrix, using the
     * translation and the x scale for both axes. For example, translation (40, 100), scale 0.5 and
     * an 800 × 600 drawable give left 40, top 100, right 440 and bottom 400.
     */
    private boolean isNotInGroundImgRealZone(float eventX, float eventY) {
        mGroundImgRealZoneRectF = new RectF();
        Matrix mt = getGroundImage().imageView.getImageMatrix();
        Rect r = getGroundImage().imageView.getDrawable().getBounds();
        float[] data = new float[9];
        mt.getValues(data);
        mGroundImgRealZoneRectF.left = (int) data[2];
        mGroundImgRealZoneRectF.top = (int) data[5];
        mGroundImgRealZoneRectF.right = (int) (mGroundImgRealZoneRectF.left + r.width() * data[0]);
        mGroundImgRealZoneRectF.bottom = (int) (mGroundImgRealZoneRectF.top + r.height() * data[0]);

        return !mGroundImgRealZoneRectF.contains(eventX, eventY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A pending toast is dismissed as soon as the user touches.
        Toaster.cancel();

        // Every touch marks the effect modified, including gestures and pinches.
        mModified = true;

        // 首先交给手势检测器处理
        if (mGestureDetector.onTouchEvent(event)) {
            // Events claimed by the shared gesture detector never reach the brush logic.
            return true;
        }

        /**
         * 让 event 这个原始事件变成自封装的 PwMotion 事件
         */
        mEvent.event = event;

        // 手指触摸屏幕数
        pointerCnt = ((PwMotionHigh) mEvent).event.getPointerCount();
        int action = mEvent.getAction();
        // One finger drives the brush; two or more drive pan and zoom.
        if (pointerCnt == 1) {
            // 按下
            if (action == MotionEvent.ACTION_DOWN) {
                // A down outside the displayed image returns false, leaving the event unconsumed
                // and starting no stroke.
                if (isNotInGroundImgRealZone(event.getX(), event.getY())) {
                    return false;
                }
                if (lastPoint == null) {
                    lastPoint = new MyPoint(mEvent.getX(0), mEvent.getY(0));
                } else {
                    lastPoint.x = (float) mEvent.getX(0);
                    lastPoint.y = (float) mEvent.getY(0);
                }

                canDoEffect = true;
                justTwoPointerTouched = false;

                if (mIsGroundOnly) {
                    canDoEffect = false;
                }

                // The brush circle and magnifier take screen coordinates; update gets the same
                // point mapped into bitmap pixels, with type 0 for down.
                if (mEnableZoomView) {
                    MyPoint pointImg = new MyPoint(lastPoint);
                    showRoundView(pointImg);
                    showZoomView(pointImg);

                    update(pointImg.transformInverse(getGroundImage().matrix), 0);

                    Log.i(TAG, "==========");
                    Log.i(TAG, "down point is: " + lastPoint.x + ", " + lastPoint.y);
                }

            }
            // 非按下
            else {

                // Each move inside the image paints at once as type 2; moves outside it are
                // consumed without painting.
                if (mTouchType == 0) {
                    MyPoint pointImg = new MyPoint(mEvent.getX(0), mEvent.getY(0));

                    if (mEnableZoomView && canDoEffect && action == MotionEvent.ACTION_MOVE) {
                        if (isNotInGroundImgRealZone(event.getX(), event.getY())) {
                            return true;
                        }
                        showRoundView(pointImg);
                        showZoomView(pointImg);

                        Log.i(TAG, "move currentPointer point is: " + pointImg.x + ", " + pointImg.y);
                        // In path-view mode no point is sent while moving; the round view's path
                        // is sent on up instead.
                        if (!mIsShowPathView) {

                            pointImg = pointImg.transformInverse(getGroundImage().matrix);
                            update(pointImg, 2);
                        }
                    } else if (action == MotionEvent.ACTION_UP && !justTwoPointerTouched) {
                        hideRoundView();
                        hideZoomView();
                        if (!mIsShowPathView) {
                            if (mEnableZoomView) {
                                update(pointImg.transformInverse(getGroundImage().matrix), 1);
                            }
                        } else if (mEnableZoomView) {
                            if (mRoundView != null && mRoundView.mirrorPath != null) {
                                update(mRoundView.mirrorPath, mRoundView.pathPaint);
                            }
                        }
                        canDoEffect = false;

                    }
                }

                else if (mTouchType == 1) {
                    MyPoint pointImg = new MyPoint(mEvent.getX(0), mEvent.getY(0));

                    if (mEnableZoomView) {
                        if (action == MotionEvent.ACTION_MOVE && !justTwoPointerTouched && canDoEffect) {
                            showRoundView(pointImg);
                            showZoomView(pointImg);
                        }

                        if (canDoEffect && action == MotionEvent.ACTION_UP) {
                            showRoundView(pointImg);
                            showZoomView(pointImg);

                            update(pointImg.transformInverse(getGroundImage().matrix), 1);
                            canDoEffect = false;
                            moveUp();
                            hideRoundView();
                            hideZoomView();
                            return true;
                        }
                    }

                } else if (mTouchType == 2) {
                    MyPoint pointImg = new MyPoint(mEvent.getX(0), mEvent.getY(0));

                    if (mEnableZoomView) {
                        showRoundView(pointImg);
                        showZoomView(pointImg);

                    }

                    if (canDoEffect && action == MotionEvent.ACTION_UP) {

                        if (mEnableZoomView && getGroundImage() != null) {
                            hideRoundView();
                            hideZoomView();
                            update(lastPoint.transformInverse(getGroundImage().matrix),
                                    pointImg.transformInverse(getGroundImage().matrix));
                            if (lastPoint.x != pointImg.x || lastPoint.y != pointImg.y) {
                                canDoEffect = false;
                                return true;
                            }
                            return false;
                        }
                    }
                }

                // A single-finger up reaching here, including the end of a default-mode stroke,
                // hides the overlays and pushes a snapshot through moveUp when zoom is enabled.
                if (action == MotionEvent.ACTION_UP) {
                    if (mEnableZoomView) {
                        hideRoundView();
                        hideZoomView();
                        moveUp();
                    }
                }
            }
        }

        // 双指操作
        else {
            // Only the first two pointers are read and passed to the screen control as a pan or
            // zoom step, with the end flag set when the action is ACTION_UP. Painting stops, and
            // the later single-finger up is not taken as a stroke end.
            hideRoundView();
            hideZoomView();

            MyPoint pointOne = new MyPoint(mEvent.getX(0), mEvent.getY(0));
            MyPoint pointTwo = new MyPoint(mEvent.getX(1), mEvent.getY(1));
            TouchParameter data = new TouchParameter(2, pointOne, pointTwo, mEvent.getAction() == MotionEvent.ACTION_UP);
            getScreenControl().handleTouch(data);
            adjustWhenUpdateGroundImg();
            canDoEffect = false;
            justTwoPointerTouched = true;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // The move button only registers a click with CounterDoubleClick.
        CounterDoubleClick.registerClick();
    }

    /**
     * Order matters: the gesture detector and initMenuLayout must be in place before the brush
     * radius is set on mRoundView below.
     */
    @Override
    public void perform() {
        getGroundImage().fitImage();

        mGestureDetector = getScreenControl().gestureDetector;

        initMenuLayout();

        try {
            // mOriginalBitmap is kept for onCancel, and mPerformedBitmap becomes the displayed
            // working image; running out of memory here calls CrashRestart.restart().
            mOriginalBitmap = Bitmap.createBitmap(getScreenControl().getGroundBitmap());
            mPerformedBitmap = Bitmap.createBitmap(getScreenControl().getGroundBitmap());

            GroundImage groundImage = getScreenControl().groundImage;
            if (groundImage != null) {
                groundImage.setBitmap(mPerformedBitmap);
            }

        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            getScreenControl();
            CrashRestart.restart();
        }

        if (mToastId != 0) {
            if (mShowToast) {
                Toaster.show(mToastId);
            }
        }

        // A fresh session starts unmodified.
        mModified = false;

        mIsGroundOnly = false;

        // Both modes take their rounds from their default positions; at the default 50 each gets
        // MID_FINGER_ROUND.
        mEffectRound = getFingerRound(EFFECT_DEFAULT_POSITION);
        mEraserRound = getFingerRound(ERASER_DEFAULT_POSITION);

        // Drawn radius is the effect round times the factor, for example 10 × 1.0 = 10.
        int fixedRadious = (int) (mEffectRound * mEffectRoundFactor);
        mRoundView.setDrawRadius(fixedRadious);

        setBrushSize(fixedRadious);

        AppCompatActivity activity = getLayoutController().activity;

        ScreenControl screenControl = getScreenControl();

        // The magnifier holder is wired to the activity's two zoom frames and their image views
        // and starts on the new frame; it is marked enabled and initialized only once every view
        // is set.
        ZoomViewHolder zoomViewHolder = new ZoomViewHolder();
        zoomViewHolder.enabled = false;
        zoomViewHolder.initialized = false;
        zoomViewHolder.roundView = null;
        zoomViewHolder.useNewView = true;
        zoomViewHolder.activity = activity;
        zoomViewHolder.screenControl = screenControl;
        zoomViewHolder.newImageView = (ShapeImageView) activity.findViewById(R.id.zoom_new_image);
        zoomViewHolder.newImageView.setScreenControl(screenControl);
        zoomViewHolder.newImageView.setZoomViewHolder(zoomViewHolder);
        zoomViewHolder.oldImageView = (ShapeImageView) activity.findViewById(R.id.zoom_old_image);
        zoomViewHolder.oldImageView.setScreenControl(screenControl);
        zoomViewHolder.oldImageView.setZoomViewHolder(zoomViewHolder);
        zoomViewHolder.newView = activity.findViewById(R.id.zoom_new_view);
        zoomViewHolder.oldView = activity.findViewById(R.id.zoom_old_view);
        mZoomHolder = zoomViewHolder;
        zoomViewHolder.enabled = true;
        zoomViewHolder.initialized = true;
        zoomViewHolder.roundView = mRoundView;

        // The starting bitmap becomes the first entry of the single-step queue, which onCancel and
        // onOk clear.
        getLayoutController().singleQueue.push(getGroundImage().bitmap);
    }
}
