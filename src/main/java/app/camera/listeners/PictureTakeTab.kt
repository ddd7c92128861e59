/*
 * Wraps one fixed label as an indicator tab.
 */
package app.camera.listeners

import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator

class PictureTakeTab(private val tabText: String) : PowerCameraIndicator.Tab {
    override fun getText(): String = tabText
}
