/*
 * Builds a debug screen whose controls are all wired in onCreate. A switch starts from a flag in
 * the injected DebugConfig, and several buttons share DebugActionListener, told apart by an index.
 * One button clears test VIP state and then rechecks the user, and two buttons show test toasts.
 */
package com.telrifen.cjsbds.identify.main.debug

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.PaySdkManager
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiActivityDebugBinding
import com.talmevan.kitcommon.utils.setClickAction
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.showToastRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.debug.listeners.DebugCheckedListener
import app.debug.DebugSwitchListener
import app.debug.listeners.DebugActionListener

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity() {
    /**
     * Hilt fills this during super.onCreate, so it can only be read after that call.
     */
    @Inject
    lateinit var debugConfig: DebugConfig

    /**
     * Assigned in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: AiActivityDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AiActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.adjustForStatusBar()
        binding.toolbar.setTitle("Debug")
        binding.toolbar.setStatusBarColor(resources.getColor(R.color.white))

        // With no stored value the switch starts unchecked, since false is the default.
        binding.viewSwitch.isChecked = debugConfig.getBoolean("k_i_d_v", false)
        binding.viewSwitch.setOnCheckedChangeListener(DebugSwitchListener(this))
        // The integer argument, 0 to 4 across these buttons, is all that separates one
        // DebugActionListener from another.
        binding.btResetConfig.setOnClickListener(DebugActionListener(this, 0))
        binding.btDebugInfo.setOnClickListener(DebugActionListener(this, 1))
        binding.btSetConfig.setOnClickListener(DebugActionListener(this, 2))
        // Clears the test VIP state, then reports when the refreshed user is no longer VIP
        binding.btClearVip.setClickAction {
            PaySdkManager.clearTestVip {
                // Runs in lifecycleScope, so the query stops if the activity is destroyed.
                lifecycleScope.launch {
                    val user = PayHelper.queryUser()
                    // A null user and a user who is still VIP both make this false, so neither
                    // shows the toast.
                    if (user?.isVip == false) {
                        showToastRes(R.string.ad_has_been_closed)
                    }
                }
            }
        }
        binding.btUser.setOnClickListener(DebugActionListener(this, 3))
        binding.btVersion.setOnClickListener(DebugActionListener(this, 4))
        binding.btToast.setClickAction {
            showToast("test sdfafsadsdfaf")
        }
        // Shows the same text as the helper toast above through the platform Toast, so the two can
        // be compared.
        binding.btOriginToast.setClickAction {
            Toast.makeText(this, "test sdfafsadsdfaf", Toast.LENGTH_SHORT).show()
        }
        binding.radioGroup.setOnCheckedChangeListener(DebugCheckedListener())
    }

}
