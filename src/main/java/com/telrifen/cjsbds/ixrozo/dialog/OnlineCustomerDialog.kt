/*
 * Shows a customer service dialog with the service phone number and service hours, both read from
 * string resources. onCreate inflates the layout, fills in both texts and wires the long-press,
 * call and close actions. The call action opens the phone dialer with a tel: URI for that number.
 * show returns early when the owning Activity is finishing or destroyed, and catches
 * BadTokenException.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogOnlineCustomLayoutBinding
import com.talmevan.kitcommon.utils.onClick

import R.OnlineCustomerLongClickListener

//在线客服弹窗
class OnlineCustomerDialog(private val context: Context) : Dialog(context, R.style.customer_dialog_style) {

    /**
     * Stays null until onCreate inflates the layout, so the safe calls below only take effect
     * after creation.
     */
    internal var binding: DialogOnlineCustomLayoutBinding? = null

    private val phone = context.getString(R.string.app_service_phone)

    private val onlineTime = context.getString(R.string.online_service_time)

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogOnlineCustomLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        binding?.tvContent?.text = phone
        binding?.tvTime?.text = onlineTime
        binding?.tvContent?.setOnLongClickListener(OnlineCustomerLongClickListener(this))
        binding?.tvCall?.onClick {
            try {
                // DIAL opens the dialer with the number filled in, e.g. "tel:" plus the phone
                // string, without placing the call; if no app handles it, startActivity throws and
                // the empty catch leaves the dialog open.
                val myIntentDial = Intent("android.intent.action.DIAL")
                val myUri = Uri.parse("tel:$phone")
                myIntentDial.data = myUri
                context.startActivity(myIntentDial)
            } catch (e: Exception) {
            }
        }
        binding?.ivClose?.onClick {
            dismiss()
        }
    }

    override fun show() {
        try {
            if (context is Activity) {
                val activity = context
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
            }
            super.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
