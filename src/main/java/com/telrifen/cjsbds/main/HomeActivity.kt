/*
 * Main screen: it first calls PayHelper.goSubPageOnNotVip with "splash", then shows the home
 * layout and raises isVisible. When PayHelper.isHuawei is true, it asks the HMS client for an app
 * update check, and it reports a main_page show event on every resume.
 */
package com.telrifen.cjsbds.main

import android.os.Bundle
import com.huawei.hms.jos.JosApps
import com.telrifen.app.UpdateCallback
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.PayHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.HomeBinding

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PayHelper.goSubPageOnNotVip(this, "splash", null)

        val bd = HomeBinding.inflate(layoutInflater, null, false)
        setContentView(bd.root)

        isVisible = true

        if (PayHelper.isHuawei()) {
            JosApps.getAppUpdateClient(this).checkAppUpdate(this, UpdateCallback(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isVisible = false
    }

    override fun onResume() {
        super.onResume()
        ReporterHelper.reportKeyValue("show", "main_page", "main_page")
    }

    companion object {
        /**
         * Process-wide flag, set true in onCreate and false in onDestroy.
         */
        var isVisible = false
    }
}
