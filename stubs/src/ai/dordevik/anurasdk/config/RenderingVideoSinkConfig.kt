/* Stand-in for the heart-rate SDK's RenderingVideoSinkConfig (ai.dordevik.anurasdk, not served):
 * called members only. What the pipeline hands to the screen besides the frames. */
package ai.dordevik.anurasdk.config

import android.content.Context

class RenderingVideoSinkConfig(context: Context, saved: String?) :
    Configuration<RenderingVideoSinkConfig.RuntimeKey, RenderingVideoSinkConfig.StartupKey>(context, saved, ID) {
    enum class RuntimeKey { UPDATE_HISTOGRAM }
    enum class StartupKey { NONE }

    companion object {
        const val ID = "renderingvideosink"
    }
}
