/*
 * Sends home-page analytics events through ReporterHelper. Each method builds a string map and
 * sends it to the UM channel, the behavior channel, or both. Nothing is kept between calls, and
 * the VIP flag is read from UserManager at every report.
 */
package com.telrifen.cjsbds.identify.main.ui

import com.base.subscribe.UserManager
import com.telrifen.cjsbds.identify.base.report.ReporterHelper

object HomeReporter {


    /**
     * Packs page and VIP state into one value; for example, page "home" with a VIP user gives
     * "home_isVip_true" under the key custom_service_click.
     */
    fun reportCustomServiceClick(page: String){
        val map = LinkedHashMap<String, String>()
        map["custom_service_click"]="${page}_isVip_${UserManager.isVip()}"
        ReporterHelper.report("click",map,ReporterHelper.Type.UM);
    }

    fun reportCustomServiceClickBehavior(page: String){
        val map = LinkedHashMap<String, String>()
        map["page"]="$page"
        map["isVip"]="${UserManager.isVip()}"
        ReporterHelper.report("custom_service_click_behavior",map,ReporterHelper.Type.FUN_BEHAVIOR);
    }

    fun reportPhoneLoginShow(loginType: String) {
        ReporterHelper.report("home_login_phone_login_show",
            mapOf("login_type" to loginType, "source" to "home"),
            ReporterHelper.Type.FUN_BEHAVIOR
        )
    }

    fun reportPhoneLoginClick(loginType: String) {
        ReporterHelper.report("home_login_phone_login_click",
            mapOf("login_type" to loginType, "source" to "home"),
            ReporterHelper.Type.FUN_BEHAVIOR
        )
        // The same event name and map are sent a second time, to the UM channel, so both channels
        // record every click.
        ReporterHelper.report("home_login_phone_login_click",
            mapOf("login_type" to loginType, "source" to "home"),
            ReporterHelper.Type.UM
        )
    }

}
