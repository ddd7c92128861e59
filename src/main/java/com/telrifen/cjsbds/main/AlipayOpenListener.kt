/*
 * Handles a tap by opening an Alipay mini-program deep link whose app id comes from a string
 * resource, shows a failure toast if launching throws, and dismisses the dialog in every case.
 */
package com.telrifen.cjsbds.main

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.telrifen.app.R
import com.telrifen.cjsbds.base.ui.BaseDialog

class AlipayOpenListener(
    val activity: SettingsActivity,
    val dialog: BaseDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        var opened = false

        try {
            var alipayId = activity.getString(R.string.c_s_a_i)
            val alipayUrl = "alipays://platformapi/startapp?appId=" + alipayId + "&" + "page=&query="

            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })

            // Only reached when startActivity returned normally; a missing handler app throws into
            // the catch instead.
            opened = true

        } catch (e: Exception) {
            opened = false
        }

        if (! opened) Toast.makeText(activity, R.string.alipay_fail, Toast.LENGTH_SHORT).show()

        dialog.dismiss()
    }
}
