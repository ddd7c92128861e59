/*
 * Configures a partial effect that removes strokes. The constructor sets a finger-radius range
 * from dimension resources, a title and a one-time guide. perform() loads the slider defaults from
 * the "setting" preferences before delegating to the superclass. Each finished stroke is recorded
 * for undo under EFFECT_REMOVE_PEN and its path is saved on the round view, and onOk() writes the
 * effect position back under the same preference key.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

import android.content.Context;
import android.graphics.Path;

import androidx.annotation.Keep;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.MyPaint;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.BeautifySeekLayout;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;

@Keep
public class PartialRemoverEffect extends PartialEffect {
    public PartialRemoverEffect(LayoutController controller, BeautifySeekLayout layout) {
        super(controller, layout);
        mEffectRoundFactor = 1.0f;
        // Radius bounds come from dimension resources in pixels, and the middle value is their
        // integer average, so 10 and 41 give 25.
        MAX_FINGER_ROUND = controller.activity.getResources().getDimensionPixelOffset(R.dimen.effect_partial_remover_radius_max);
        MIN_FINGER_ROUND = controller.activity.getResources().getDimensionPixelOffset(R.dimen.effect_partial_remover_radius_min);
        MID_FINGER_ROUND = (MIN_FINGER_ROUND + MAX_FINGER_ROUND) / 2;
        mTitleResource = R.string.retouch_partial_remover;
        isShowGuide = true;
        mKey = "guide_remover";
        mDrawableId = R.drawable.guide_remover;
    }

    protected String TAG = "PartialRemoverEffect_OK";

    @Override
    public boolean onOk() {
        int position = EFFECT_DEFAULT_POSITION;
        // commit() writes synchronously, so the value is stored before super.onOk() runs.
        SettingUtil.appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("effect_remover", position).commit();
        return super.onOk();
    }

    @Override
    public void perform() {
        Context context = SettingUtil.appContext;
        // Both defaults read the same "effect_remover" key and fall back to 50 when nothing has
        // been saved.
        EFFECT_DEFAULT_POSITION = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("effect_remover", 50);
        ERASER_DEFAULT_POSITION = context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("effect_remover", 50);
        mIsShowPathView = true;
        // The path-view flag is set before calling super.perform(), while mModified and the zoom
        // view are set only after it returns.
        super.perform();
        mModified = true;
        setEnableZoomView(true);
    }

    @Override
    public void update(Path path, MyPaint paint){
        // Records the undo step under EFFECT_REMOVE_PEN, the same value getType() returns; keep the
        // two in step.
        addForUndoRedo(EFFECT_REMOVE_PEN);
        if (getRoundView() != null) {
            getRoundView().savePath();
        }
    }

    @Override
    public int getType() {
        return EFFECT_REMOVE_PEN;
    }
}
