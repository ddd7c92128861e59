/* Stand-in for the heart-rate SDK's ChunkPayload (ai.dordevik.dfx, not served): called members
 * only. One chunk of a measurement: its order, time span and the mean skin colour samples
 * (r, g, b per frame) taken in it. */
package ai.dordevik.dfx

class ChunkPayload(
    val measurementId: String,
    val chunkOrder: Int,
    val startTimeNs: Long,
    val endTimeNs: Long,
    val samples: FloatArray
)
