/* Stand-in for the heart-rate SDK's CameraConfiguration (ai.dordevik.anurasdk, not served): called
 * members only. Which camera the pipeline opens (front by default). */
package ai.dordevik.anurasdk.config

import android.content.Context

class CameraConfiguration(context: Context, saved: String?) :
    Configuration<CameraConfiguration.RuntimeKey, CameraConfiguration.StartupKey>(context, saved, ID) {
    enum class RuntimeKey { USE_FRONT_CAMERA }
    enum class StartupKey { CAMERA_ID }

    companion object {
        const val ID = "camera"
    }
}
