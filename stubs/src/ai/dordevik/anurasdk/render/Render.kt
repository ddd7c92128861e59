/* Stand-in for the heart-rate SDK's Render (ai.dordevik.anurasdk, not served): called members
 * only. Keeps the newest camera frame of the pipeline for the tracker view (which draws it) and
 * tells the views that show it; as a GL renderer it only clears the surface. */
package ai.dordevik.anurasdk.render

import ai.dordevik.anurasdk.core.VideoFormat
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import java.util.concurrent.CopyOnWriteArrayList
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class Render private constructor(val videoFormat: VideoFormat, val showOutline: Boolean) : GLSurfaceView.Renderer {

    @Volatile
    var latestFrame: Bitmap? = null
        private set

    private val frameListeners = CopyOnWriteArrayList<Runnable>()

    fun addFrameListener(listener: Runnable) {
        frameListeners.addIfAbsent(listener)
    }

    fun removeFrameListener(listener: Runnable) {
        frameListeners.remove(listener)
    }

    /** Called by the pipeline with each frame it measures. */
    fun renderFrame(frame: Bitmap) {
        latestFrame = frame
        for (l in frameListeners) l.run()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    companion object {
        @JvmStatic
        fun createGL20Render(videoFormat: VideoFormat, showOutline: Boolean): Render = Render(videoFormat, showOutline)
    }
}
