/*
 * Reports the about-us click, then starts AboutActivity from the fragment's host activity.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.content.Intent
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.identify.main.AboutActivity

/**
 * 关于我们 item 点击回调
 */
internal class AboutUsClick(val fragmentView: IxrozoSettingFragmentView) :
    ((Int, String) -> Unit) {
    override fun invoke(position: Int, title: String) {
        ReporterHelper.reportParam("click", "about_us", "about_us")
        // A detached fragment has no activity, so the tap is only reported.
        fragmentView.fragment.activity?.let {
            val intent = Intent(it, AboutActivity::class.java)
            it.startActivity(intent)
        }
    }
}
