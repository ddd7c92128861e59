package app.debug.listeners

import android.widget.RadioGroup
import com.telrifen.cjsbds.identify.main.debug.DebugConfig

/**
 * The debug screen's environment choice (release / test): stores the index of the checked button.
 */
class DebugCheckedListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = group.indexOfChild(group.findViewById(checkedId))
        DebugConfig(group.context.applicationContext).getPreferences().edit().putInt("k_i_d_e", index).apply()
    }
}
