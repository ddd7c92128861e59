/*
 * Clone-stamp retouch tool: it copies a soft round patch of the image from the point under a
 * movable target marker to the point being touched. perform restores the saved slider positions,
 * creates the paint and target view, and puts a private ARGB copy of the ground image in its
 * place. setBrushSize must run before painting, because it builds the radius and gradient mask
 * that updatePoint uses. update drives each gesture: a down decides whether the marker is being
 * moved, moves stamp patches with gap filling, and an up commits the bitmap as one undo step.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import androidx.annotation.Keep;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.GroundImage;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPoint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.BeautifySeekLayout;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;

@Keep
public class CloneStampEffect extends PartialEffect {
    /**
     * Largest spacing, in touch pixels, between stamps along one move. Longer jumps are filled
     * with intermediate stamps.
     */
    private static final int PAINT_GAP = 8;
    protected String TAG = "CloneStampEffect";
    /**
     * Brush size in bitmap pixels. setBrushSize sets the diameter to exactly twice this radius.
     */
    private int mBushDiameter;
    private int mBushRadius;
    /**
     * ALPHA_8 mask, one diameter square, opaque at the centre and fading to transparent at the
     * radius; it gives stamps their soft edges.
     */
    private Bitmap mTransparent;
    /**
     * Last brush size in screen pixels, kept so the bitmap radius can be recomputed after the
     * image scale changes.
     */
    private int mOriginBushSize;
    private Paint mPaint;
    /**
     * Working copy that stamps are drawn into. It is installed as the ground bitmap, so each stamp
     * shows at once.
     */
    private Bitmap mEffectBitmap;
    private Canvas mEffectCanvas;
    private int mEffectBmpWidth;
    private int mEffectBmpHeight;
    /**
     * Set by a move and cleared by a down. An up after a gesture without a move commits nothing.
     */
    private boolean mMoved;
    /**
     * True when the gesture started inside the target marker; moves then reposition the marker
     * instead of stamping.
     */
    private boolean isSelecting;
    /**
     * Destination and source of the previous stamp, used to fill gaps on the next move. Both are
     * cleared on up.
     */
    private MyPoint mLastMoveTouchPoint;
    private MyPoint mLastTargetPoint;
    private MyPoint mBRPoint;

    public CloneStampEffect(LayoutController layoutController, BeautifySeekLayout menuLayout) {
        super(layoutController, menuLayout);
        mToastId = R.string.retouch_clone_stamp_toast;
        mLableResource = R.string.retouch_clone_stamp;

        // Radius limits come from dimension resources. The middle value is their integer average,
        // so 20 and 61 give 40.
        MAX_FINGER_ROUND = layoutController.activity.getResources().getDimensionPixelOffset(R.dimen.effect_clone_stamp_radius_max);
        MIN_FINGER_ROUND = layoutController.activity.getResources().getDimensionPixelOffset(R.dimen.effect_clone_stamp_radius_min);
        MID_FINGER_ROUND = (MAX_FINGER_ROUND + MIN_FINGER_ROUND) / 2;

        mEffectRoundFactor = 1.0F;
    }

    /**
     * Installs the working bitmap as the ground image and records the stroke as one undo step of
     * this effect type.
     */
    private void complete() {
        getGroundImage().setBitmap(mEffectBitmap);
        addForUndoRedo(EFFECT_CLONE_STAMP);
    }

    /**
     * Copies the current ground bitmap into a new mutable ARGB_8888 bitmap of the same size and
     * makes that copy the ground bitmap.
     */
    private void initEffectBitmap() {
        GroundImage groundImage = getGroundImage();
        Bitmap current = groundImage.getBitmap();
        mEffectBmpWidth = current.getWidth();
        mEffectBmpHeight = current.getHeight();
        mEffectBitmap = Bitmap.createBitmap(mEffectBmpWidth, mEffectBmpHeight, Bitmap.Config.ARGB_8888);
        mEffectCanvas = new Canvas(mEffectBitmap);
        mEffectCanvas.drawBitmap(current, 0, 0, mPaint);
        getGroundImage().setBitmap(mEffectBitmap);
    }

    /**
     * Stamps one patch. It takes the brush-sized square of the working bitmap centred on
     * groundTargetPoint, clipped to the bitmap, masks it and draws it centred on
     * captureTargetPoint. startX/startY give where the clipped part sits inside the brush square;
     * sourceX/sourceY give where it starts in the bitmap. Because it reads from the bitmap being
     * painted, earlier stamps can be cloned again.
     */
    private void updatePoint(MyPoint groundTargetPoint, MyPoint captureTargetPoint) {
        int x = (int) groundTargetPoint.x;
        int y = (int) groundTargetPoint.y;
        int startX = 0;
        int sourceX = 0;
        int height;
        int width;
        int startY = 0;
        int sourceY = 0;
        // A square lying entirely off the left or right edge stamps nothing. Left-edge example
        // with radius 30 and x 10: width starts at -20, startX becomes 20 and width becomes 40, so
        // bitmap columns 0–40 land at brush columns 20–60.
        if (x + mBushRadius <= 0 || x - mBushRadius >= mEffectBmpWidth) {
            return;
        } else if (x - mBushRadius < 0) {
            width = x - mBushRadius;
            startX = -width;
            width = mBushDiameter + width;
        } else if (x + mBushRadius > mEffectBmpWidth) {
            sourceX = x - mBushRadius;
            width = mEffectBmpWidth - sourceX;
        } else {
            sourceX = x - mBushRadius;
            width = mBushDiameter;
        }
        // Vertical clipping follows the same cases as horizontal clipping.
        if (y + mBushRadius < 0 || y - mBushRadius > mEffectBmpHeight) {
            return;
        } else if (y - mBushRadius < 0) {
            height = y - mBushRadius;
            startY = -height;
            height = mBushDiameter + height;
        } else if (y + mBushRadius > mEffectBmpHeight) {
            sourceY = y - mBushRadius;
            height = mEffectBmpHeight - sourceY;
        } else {
            sourceY = y - mBushRadius;
            height = mBushDiameter;
        }
        Bitmap bitmap = Bitmap.createBitmap(mBushDiameter, mBushDiameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        Rect transparentRect = new Rect(startX, startY, startX + width, startY + height);
        // The clipped part of the mask is drawn first. SRC_IN then keeps source pixels only where
        // the mask has alpha and scales them by it, which gives the round soft patch.
        canvas.drawBitmap(mTransparent, transparentRect, transparentRect, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect sourceRect = new Rect(sourceX, sourceY, sourceX + width, sourceY + height);
        Rect destRect = new Rect(startX, startY, startX + width, startY + height);
        canvas.drawBitmap(mEffectBitmap, sourceRect, destRect, mPaint);
        // Resetting the mode makes the later draws with this paint blend normally over the image.
        mPaint.setXfermode(null);
        canvas.restore();
        // The patch is offset by the radius so it is centred on the touch point.
        mEffectCanvas.drawBitmap(bitmap,
                captureTargetPoint.x - mBushRadius,
                captureTargetPoint.y - mBushRadius, mPaint);
        bitmap.recycle();
    }

    /**
     * Rebuilt on every brush size change. The radial gradient runs from black at the centre to
     * transparent at mBushRadius, and only alpha is kept.
     */
    private void updateTransparentBmp() {
        mTransparent = Bitmap.createBitmap(mBushDiameter, mBushDiameter,
                Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mTransparent);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(mBushRadius);
        int[] colors = new int[2];
        colors[0] = Color.BLACK;
        colors[1] = Color.TRANSPARENT;
        gradientDrawable.setColors(colors);
        gradientDrawable.setBounds(0, 0, mTransparent.getWidth(), mTransparent.getHeight());
        gradientDrawable.draw(canvas);
    }

    @Override
    public void adjustWhenUpdateGroundImg() {
        super.adjustWhenUpdateGroundImg();
        mTargetView.postInvalidate();
        setBrushSize(mOriginBushSize);
    }

    @Override
    public boolean onOk() {

        int key = EFFECT_DEFAULT_POSITION;
        SharedPreferences.Editor editor = SettingUtil.appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        editor.putInt("effect_clone", key);
        editor.commit();
        return super.onOk();
    }

    @Override
    public void perform() {

        Context appContext = SettingUtil.appContext;
        EFFECT_DEFAULT_POSITION = appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("effect_clone", 50);
        ERASER_DEFAULT_POSITION = appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("effect_clone", 50);
        super.perform();
        mModified = true;
        setEnableZoomView(true);
        mPaint = new Paint();
        if (mTargetView == null) {
            mTargetView = getScreenControl().showTargetView();
        }
        initEffectBitmap();
    }

    @Override
    public int getType() {
        return EFFECT_CLONE_STAMP;
    }

    // 设置笔刷，bushSize为屏幕尺寸大小
    @Override
    public void setBrushSize(int bushSize) {
        mOriginBushSize = bushSize;
        float scaleFactor;
        float[] value = new float[9];
        getGroundImage().matrix.getValues(value);
        scaleFactor = value[Matrix.MSCALE_X];
        // Converts screen pixels to bitmap pixels. For example, 60 at X scale 2.0 gives radius 30
        // and diameter 60. The radius is kept at least 1 so createBitmap gets a non-zero size.
        mBushRadius = Math.max(1, (int) (bushSize / scaleFactor));
        mBushDiameter = 2 * mBushRadius;
        updateTransparentBmp();
        if (mTargetView == null) {
            mTargetView = getScreenControl().showTargetView();
        }
        mTargetView.setRadius(bushSize);
    }

    @Override
    public void update(MyPoint point, int action) {
        if (action == MotionEvent.ACTION_UP) {
            mLastMoveTouchPoint = null;
            mLastTargetPoint = null;
            // Commits only after a painting move. A tap or a marker drag just redraws the marker
            // in its up state.
            if (mMoved && !isSelecting) {
                complete();
            } else {
                showTargetView(point, MotionEvent.ACTION_UP, true);
            }
            isSelecting = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            mMoved = true;
            showTargetView(point, action, isSelecting);
            if (!isSelecting) {
                // The marker point is mapped through the inverse of the ground image matrix to get
                // the source point in bitmap pixels.
                MyPoint groundTargetPoint = mTargetView.getTargetPoint();
                groundTargetPoint = groundTargetPoint.transformInverse(getGroundImage().matrix);
                // 这个判断使得线条稀防止断线
                if (mLastMoveTouchPoint != null) {
                    // Example: a 20-pixel jump gives count 2, so one extra stamp lands halfway. dx
                    // and dy are truncated and added equally to source and destination, which
                    // keeps their offset fixed.
                    int distance = (int) MyPoint.distance(point, mLastMoveTouchPoint);
                    if (distance > PAINT_GAP) {
                        int count = distance / PAINT_GAP;
                        float touchXLength = point.x - mLastMoveTouchPoint.x;
                        float touchYLength = point.y - mLastMoveTouchPoint.y;
                        int dx = (int) (touchXLength / count);
                        int dy = (int) (touchYLength / count);
                        for (int i = 1; i < count; i++) {
                            updatePoint(
                                    new MyPoint(mLastTargetPoint.x + dx * i,
                                            mLastTargetPoint.y + dy * i),
                                    new MyPoint(mLastMoveTouchPoint.x + dx * i,
                                            mLastMoveTouchPoint.y + dy * i));
                        }
                    }
                    mLastMoveTouchPoint = null;
                    mLastTargetPoint = null;
                }
                updatePoint(groundTargetPoint, point);
                mLastMoveTouchPoint = point;
                mLastTargetPoint = groundTargetPoint;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            mMoved = false;
            // A down inside the marker starts a marker drag instead of a stroke.
            if (isInTargetView(point)) {
                isSelecting = true;
            }
            Bitmap groundBitmap = getGroundImage().getBitmap();
            // If the ground bitmap is no longer the working copy, it is copied again so strokes
            // start from what is shown.
            if (groundBitmap != mEffectBitmap) {
                initEffectBitmap();
            }
            showTargetView(point, action, isSelecting);
        }
    }
}
