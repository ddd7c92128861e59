// Stand-in for BlurView (com.eightbitlab:blurview, not served): called members only. Draws a
// blurred copy of the root view's content under the part of the screen it covers (a box blur of
// a scaled-down snapshot, done on the CPU).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int SCALE = 8;
    private ViewGroup rootView;
    private PreDrawBlurController controller;
    private boolean drawingSnapshot;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public PreDrawBlurController setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        this.controller = new PreDrawBlurController(this);
        invalidate();
        return controller;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // autoUpdate is never checked: the snapshot and blur are rebuilt on every onDraw, while
        // the library refreshes its blur from a pre-draw listener.
        if (drawingSnapshot || rootView == null || controller == null || !controller.enabled
                || getWidth() == 0 || getHeight() == 0 || rootView.getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }
        int w = Math.max(1, getWidth() / SCALE);
        int h = Math.max(1, getHeight() / SCALE);
        Bitmap snapshot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(snapshot);
        int[] rootPos = new int[2];
        int[] pos = new int[2];
        rootView.getLocationInWindow(rootPos);
        getLocationInWindow(pos);
        c.scale(1f / SCALE, 1f / SCALE);
        c.translate(rootPos[0] - pos[0], rootPos[1] - pos[1]);
        drawingSnapshot = true;
        try {
            rootView.draw(c);
        } finally {
            drawingSnapshot = false;
        }
        // Blurs on the CPU with a two-pass box blur, where the library uses a GPU-backed blur
        // algorithm.
        boxBlur(snapshot, Math.max(1, Math.round(controller.blurRadius)));
        canvas.drawBitmap(snapshot, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        snapshot.recycle();
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // While the root is drawn into the snapshot, this view leaves itself out.
        if (drawingSnapshot) {
            return;
        }
        super.draw(canvas);
    }

    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, tmp, w, h, radius, true);
        pass(tmp, src, w, h, radius, false);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long a = 0, rr = 0, g = 0, b = 0;
                int n = 0;
                for (int k = -r; k <= r; k++) {
                    int xx = horizontal ? Math.min(Math.max(x + k, 0), w - 1) : x;
                    int yy = horizontal ? y : Math.min(Math.max(y + k, 0), h - 1);
                    int p = in[yy * w + xx];
                    a += (p >>> 24);
                    rr += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[y * w + x] = (int) (a / n) << 24 | (int) (rr / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }

}
