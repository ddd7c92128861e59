package ai.dordevik.anurasdk.output.O

import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.talmevan.kitcommon.manager.KitCommManager

/**
 * 2: the measurement is over (finished or its screen gone): a second's vibration still playing
 * stops.
 */
class VibrationStopRunnable(private val type: Int) : Runnable {
    override fun run() {
        if (type != 2) return
        ContextCompat.getSystemService(KitCommManager.getContext(), Vibrator::class.java)?.cancel()
    }
}
