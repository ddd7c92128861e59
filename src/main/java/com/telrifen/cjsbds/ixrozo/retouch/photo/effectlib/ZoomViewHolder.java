/*
 * Groups the round view, the new and old image views and views, the activity, the screen control,
 * state flags and a zoom size into one holder with public mutable fields and no logic.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

import android.app.Activity;
import android.view.View;

import com.telrifen.cjsbds.ixrozo.retouch.photo.image.BeautifyRoundView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.ShapeImageView;

public class ZoomViewHolder {
    public BeautifyRoundView roundView;
    public ShapeImageView newImageView;
    public ShapeImageView oldImageView;
    public View newView;
    public View oldView;
    public Activity activity;
    public ScreenControl screenControl;
    public boolean enabled;
    public boolean initialized;
    public boolean useNewView;
    public int zoomSize;
}
