/*
 * Selects whether strokes paint the brush colour or clear pixels to transparency.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.image;

public enum PaintMode {
    DRAW, ERASER
}
