/* Stand-in for the heart-rate SDK's AnuraError (ai.dordevik.anurasdk, not served): called members
 * only. Errors of the core calls; Core.OK is success. */
package ai.dordevik.anurasdk.error

interface AnuraError {
    val message: String

    enum class Core(override val message: String) : AnuraError {
        OK("ok"),
        NOT_PREPARED("pipeline not prepared"),
        NOT_READY("no face in place"),
        CAMERA_UNAVAILABLE("camera unavailable"),
        CLOSED("pipeline closed"),
        MEASUREMENT_CANCELLED("measurement cancelled")
    }
}
