package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

import android.app.Activity;
import android.view.View;

import com.telrifen.cjsbds.ixrozo.retouch.photo.image.BeautifyRoundView;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;
import com.telrifen.cjsbds.ixrozo.retouch.photo.layout.ShapeImageView;

/**
 * Plain holder for the zoom view's views and flags; callers read and write the public fields
 * directly.
 */
public class ZoomViewHolder {
    public BeautifyRoundView roundView;
    public ShapeImageView firstImageView;
    public ShapeImageView secondImageView;
    public View firstView;
    public View secondView;
    public Activity activity;
    public ScreenControl screenControl;
    public boolean isActive;
    public boolean isEnabled;
    public boolean isVisible;
    public int zoomLevel;
}
