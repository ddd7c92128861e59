package app.debug

import android.widget.CompoundButton
import com.telrifen.cjsbds.main.debug.DebugActivity

class DebugSwitchListener(
    val activity: DebugActivity
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Persists the switch state under the debug config's key on every toggle.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val debugConfig = activity.debugConfig
        debugConfig.putBoolean(debugConfig.prefsKey, isChecked)
    }
}
