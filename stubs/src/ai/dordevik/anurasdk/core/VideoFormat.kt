/* Stand-in for the heart-rate SDK's VideoFormat (ai.dordevik.anurasdk, not served): called members
 * only. Colour format, frame rate and frame size of the measured video. */
package ai.dordevik.anurasdk.core

class VideoFormat(val colorFormat: ColorFormat, val fps: Int, val width: Int, val height: Int) {
    enum class ColorFormat { RGBA, BGRA, NV21 }
}
