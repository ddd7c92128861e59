/* Stand-in for the heart-rate SDK's MediaPipeFaceTracker (ai.dordevik.anurasdk, not served):
 * called members only. Finds the face in a frame through MediaPipe FaceMesh (itself a stand-in
 * here) and gives its box and landmarks in frame pixels; the tracking region is the part of the
 * frame (frame pixels) the face has to sit in. */
package ai.dordevik.anurasdk.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.google.mediapipe.solutions.facemesh.FaceMesh
import com.google.mediapipe.solutions.facemesh.FaceMeshOptions
import com.google.mediapipe.solutions.facemesh.FaceMeshResult

class MediaPipeFaceTracker(context: Context?) : AutoCloseable {

    /** A face found in one frame: its box and landmarks, in frame pixels. */
    class Face(val box: RectF, val landmarks: List<PointF>)

    private val mesh = FaceMesh(
        context,
        FaceMeshOptions.builder()
            .setStaticImageMode(false)
            .setMaxNumFaces(1)
            .setRefineLandmarks(false)
            .setMinDetectionConfidence(0.5f)
            .setMinTrackingConfidence(0.5f)
            .build()
    )
    private var lastResult: FaceMeshResult? = null
    private var region: Rect? = null
    private var frameCounter = 0L

    init {
        mesh.setResultListener { result -> lastResult = result }
    }

    fun setTrackingRegion(left: Int, top: Int, width: Int, height: Int) {
        region = Rect(left, top, left + width, top + height)
    }

    /** The tracking region clipped to a frame of this size; the whole frame when none is set. */
    fun trackingRegion(frameWidth: Int, frameHeight: Int): Rect {
        val frame = Rect(0, 0, frameWidth, frameHeight)
        val r = region ?: return frame
        val clipped = Rect(r)
        return if (clipped.intersect(frame) && clipped.width() > 0 && clipped.height() > 0) clipped else frame
    }

    @Synchronized
    fun track(frame: Bitmap): Face? {
        lastResult = null
        mesh.send(frame, frameCounter++)
        val faces = lastResult?.multiFaceLandmarks()
        if (faces.isNullOrEmpty()) return null
        val w = frame.width.toFloat()
        val h = frame.height.toFloat()
        val points = faces[0].landmarkList.map { PointF(it.x * w, it.y * h) }
        if (points.isEmpty()) return null
        val box = RectF(points[0].x, points[0].y, points[0].x, points[0].y)
        for (p in points) box.union(p.x, p.y)
        return Face(box, points)
    }

    override fun close() {
        mesh.close()
    }
}
