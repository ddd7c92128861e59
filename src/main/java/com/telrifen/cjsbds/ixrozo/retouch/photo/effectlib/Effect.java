/*
 * Base class for photo effects. It keeps the layout controller and menu layout given at
 * construction and reaches the activity, the screen control and its ground image through the
 * controller. It also carries an integer type and leaves perform, onOk and onCancel to subclasses.
 * The two constants are type codes that subclasses return.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

import android.app.Activity;

import androidx.annotation.Keep;

import com.telrifen.cjsbds.ixrozo.retouch.photo.image.GroundImage;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.BeautifySeekLayout;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.LayoutController;

/**
 * 特效的基类，实现一些通用的方法
 */
@Keep
public abstract class Effect {
    public static final int EFFECT_NONE = 0;

    public static final int EFFECT_REMOVE_PEN = 80; // 祛斑笔
    public static final int EFFECT_CLONE_STAMP = 110; // 图章
    protected LayoutController mLayoutController;
    protected BeautifySeekLayout mMenuLayout;
    //用与区分乱七八糟的效果
    private int type;

    public Effect(LayoutController layoutController, BeautifySeekLayout menuLayout) {
        mLayoutController = layoutController;
        mMenuLayout = menuLayout;
    }

    public Activity getActivity() {
        return mLayoutController.activity;
    }

    public GroundImage getGroundImage() {
        return getScreenControl().groundImage;
    }

    public LayoutController getLayoutController() {
        return mLayoutController;
    }

    public ScreenControl getScreenControl() {
        return mLayoutController.screenControl;
    }

    /**
     * Returns the value given to setType, but subclasses may override it; the clone stamp effect
     * always returns its own constant.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isImageFilter() {
        return false;
    }

    public abstract void perform();

    /**
     * Optional variants with parameters; by default they do nothing.
     */
    public void perform(String params, int mypageType) {
    }

    public abstract boolean onCancel();

    public abstract boolean onOk();

    public void updateView(String params, int mypageType) {
    }
}
