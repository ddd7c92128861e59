/*
 * A PowerCameraIndicator tab labelled by mText, carrying an integer type.
 */
package com.telrifen.cjsbds.ixrozo.bean

import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator

class CameraTab(val mText: String, val type: Int) : PowerCameraIndicator.Tab {

    override fun getText(): String = mText

}
