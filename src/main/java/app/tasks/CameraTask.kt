/*
 * Runs one of two camera jobs chosen by type, and target must match that type or the cast fails.
 * Type 0 walks a set of m_2 items and passes each one to its own b().m. Any other type configures
 * a CameraManager's preview view and starts the preview for its owner.
 */
package app.tasks

import androidx.camera.camera2.internal.m_2
import androidx.camera.view.PreviewView
import com.telrifen.cjsbds.camera.CameraManager

class CameraTask(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val set = target as LinkedHashSet<m_2>
                val it: Iterator<m_2> = set.iterator()
                while (it.hasNext()) {
                    val imageProxy = it.next()
                    imageProxy.b().m(imageProxy)
                }
            }
            else -> {
                val manager = target as CameraManager
                // COMPATIBLE mode renders through a TextureView, and FILL_CENTER scales the
                // preview to fill the view, cropping the overflow.
                manager.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                manager.previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                try {
                    // An exception from starting the preview is swallowed, so a failed start never
                    // reaches the caller.
                    manager.startPreview(manager.owner)
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }
}
