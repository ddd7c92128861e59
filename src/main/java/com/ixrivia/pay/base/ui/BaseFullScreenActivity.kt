/*
 * A base activity that, after the BaseActivity setup, lets content extend into display cutouts on
 * API 28 and up, sets the fullscreen flag and allows layout past the screen bounds. onCreate is
 * final, so subclasses cannot replace this sequence.
 */
package com.ixrivia.pay.base.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

abstract class BaseFullScreenActivity : BaseActivity() {
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attr = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        //全屏模式
        attr.flags = attr.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Assigning the attributes back makes the window apply the cutout mode and the fullscreen
        // flag set on attr.
        window.attributes = attr
    }
}
