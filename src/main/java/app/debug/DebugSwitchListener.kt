package app.debug

import android.widget.CompoundButton
import com.telrifen.cjsbds.identify.main.debug.DebugActivity

class DebugSwitchListener(
    val activity: DebugActivity
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Persists the switch state under the key DebugActivity reads ("k_i_d_v") on every toggle.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val debugConfig = activity.debugConfig
        debugConfig.putBoolean("k_i_d_v", isChecked)
    }
}
