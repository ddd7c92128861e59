/* Stand-in for the heart-rate SDK's ConstraintResult (ai.dordevik.dfx, not served): called members
 * only. The measuring conditions a frame breaks, keyed by reason name. */
package ai.dordevik.dfx

object ConstraintResult {
    enum class ConstraintStatus { Good, Warn, Error }

    enum class ConstraintReason(val key: String) {
        UNKNOWN("unknown"),
        IMAGE_EMPTY("imageEmpty"),
        FACE_NONE("faceNone"),
        FACE_FAR("faceFar"),
        FACE_NEAR("faceNear"),
        FACE_OFFTARGET("faceOffTarget"),
        FACE_DIRECTION("faceDirection"),
        FACE_MOVEMENT("faceMovement"),
        CAMERA_MOVEMENT("cameraMovement"),
        LOW_FPS("lowFps"),
        IMAGE_BACKLIT("imageBacklit"),
        IMAGE_BRIGHT("imageBright"),
        IMAGE_DARK("imageDark"),
        IMAGE_QUALITY("imageQuality")
    }

    @JvmStatic
    fun getConstraintReasonFromString(key: String?): ConstraintReason =
        ConstraintReason.values().firstOrNull { it.key == key || it.name == key } ?: ConstraintReason.UNKNOWN
}
