/*
 * Gates and hosts the quick camera pulse measurement. start checks membership and opens either
 * this screen or the pay page. onCreate keeps the display awake, inflates the container layout and
 * puts one RppgFrontCameraMeasureFragment into it.
 */
package com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.bingronpulse.R
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment.RppgFrontCameraMeasureFragment
import com.tools.pay.PaySdk

/**
 * Quick measurement from the health home: the camera rPPG measurement alone, for members; anyone
 * else gets the pay page.
 */
class FakeMeasureActivity : BasePulseActivity() {

    companion object {
        fun start(from: Context) {
            // Passing either check is enough. A user who fails both never reaches this activity
            // through start.
            if (PaySdk.isVip() || HeartUserManager.isMembershipActive()) {
                from.startActivity(Intent(from, FakeMeasureActivity::class.java))
            } else {
                PayHelper.startPay(from)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_measure_pulse)
        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, which a new replace would discard.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RppgFrontCameraMeasureFragment())
                .commit()
        }
    }
}
