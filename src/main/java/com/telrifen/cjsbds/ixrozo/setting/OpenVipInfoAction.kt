/*
 * Opens the VIP user info screen from the clicked view's context, and adds NEW_TASK when that
 * context is not an Activity, as Android requires.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixrozo.pay.ui.PayVipUserInfoActivity

class OpenVipInfoAction(private val view: View) : () -> Unit {

    override fun invoke() {
        val context = view.context
        val intent = Intent(context, PayVipUserInfoActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
