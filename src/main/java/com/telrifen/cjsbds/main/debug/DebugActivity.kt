/*
 * Shows a debug screen whose single switch mirrors a boolean preference from the injected
 * DebugConfig. onCreate inflates the layout by hand, finds the toolbar and the switch, builds the
 * binding from them, and throws if either is missing; switch changes go to DebugSwitchListener.
 */
package com.telrifen.cjsbds.main.debug

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ViewLookup
import com.telrifen.app.R
import com.telrifen.cjsbds.base.ui.AIToolBar
import databinding.ActivityDebugBinding
import app.debug.DebugConfig
import app.debug.DebugSwitchListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity() {

    @Inject
    lateinit var debugConfig: DebugConfig

    lateinit var binding: ActivityDebugBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = layoutInflater.inflate(R.layout.activity_debug, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.tool_bar
        val toolBar = ViewLookup.findChildViewById(R.id.tool_bar, view) as AIToolBar?
        if (toolBar != null) {
            // The toolbar was found, so any failure from here on names the switch.
            missingId = R.id.debug_switch
            val debugSwitch = ViewLookup.findChildViewById(R.id.debug_switch, view) as SwitchCompat?
            if (debugSwitch != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val layout = view as ConstraintLayout
                binding = ActivityDebugBinding(layout, toolBar, debugSwitch)
                setContentView(layout)

                binding.toolBar.adjustForStatusBar()
                binding.toolBar.setTitle("Debug")
                binding.toolBar.setStatusBarColor(resources.getColor(R.color.theme))

                binding.debugSwitch.apply {
                    // Reads the flag stored under prefsKey and defaults to off when it was never
                    // written.
                    isChecked = debugConfig.preferences().getBoolean(
                        debugConfig.prefsKey,
                        false
                    )

                    // Registered after isChecked is set, so setting the initial state does not
                    // fire the listener.
                    setOnCheckedChangeListener(DebugSwitchListener(this@DebugActivity))
                }
                return
            }
        }
        // missingId holds the first lookup that failed, for example the switch id when only the
        // toolbar was found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    companion object {
        const val DEFAULT_INDEX = 0
   }
}
