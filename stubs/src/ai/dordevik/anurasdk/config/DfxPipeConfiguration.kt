/* Stand-in for the heart-rate SDK's DfxPipeConfiguration (ai.dordevik.anurasdk, not served):
 * called members only. Chunking of a measurement and which face checks run. */
package ai.dordevik.anurasdk.config

import android.content.Context

class DfxPipeConfiguration(context: Context, saved: String?) :
    Configuration<DfxPipeConfiguration.RuntimeKey, DfxPipeConfiguration.StartupKey>(context, saved, ID) {
    enum class RuntimeKey {
        TOTAL_NUMBER_CHUNKS,
        DURATION_PER_CHUNK,
        CHECK_FACE_DISTANCE,
        CHECK_MAX_FACE_DISTANCE,
        CHECK_FACE_CENTERED,
        CHECK_FACE_DIRECTION,
        CHECK_FACE_MOVEMENT
    }

    enum class StartupKey { STUDY_ID }

    companion object {
        const val ID = "dfxpipe"
    }
}
