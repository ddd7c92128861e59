/*
 * Shows the pulse history screen: after the base activity's onCreate runs, it only sets the
 * content view from the history layout resource.
 */
package com.telrifen.cjsbds.bingronpulse.measure.history.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.BasePulseActivity

class PulseNewHistoryActivity : BasePulseActivity() {

    companion object {
        fun start(from: Context) {
            from.startActivity(Intent(from, PulseNewHistoryActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_wn_activity_pulse_new_history)
    }
}
