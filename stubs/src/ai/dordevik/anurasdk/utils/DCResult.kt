/* Stand-in for the heart-rate SDK's DCResult (ai.dordevik.anurasdk, not served): called members
 * only. The mean (DC) colour of the measured skin regions, 0..255 per channel. */
package ai.dordevik.anurasdk.utils

class DCResult(val red: Float, val green: Float, val blue: Float)
