/*
 * Shows a dialog confirming a successful bind and passes button clicks to callbacks set by the
 * caller. The title depends on whether the subscription page is enabled, and each time the dialog
 * starts it reports a show event.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Dialog
import android.content.Context
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.manager.SubPageConfigManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.IxrozoDialogSubsuccessBindLoginBinding
import com.talmevan.kitcommon.utils.click

/**
 * 绑定成功 回弹弹窗
 */
class IxrozoSuccessBindLoginDialog(context: Context) :
    Dialog(context, R.style.IxrozoSuccessBindLoginDialogStyle) {

    private val binding: IxrozoDialogSubsuccessBindLoginBinding by lazy {
        IxrozoDialogSubsuccessBindLoginBinding.inflate(layoutInflater)
    }

    /**
     * Both callbacks are optional, so a click with no callback set does nothing. Neither button
     * dismisses the dialog by itself, so closing it is up to the callback.
     */
    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        // The title is chosen once, at construction, so a later change to subPageEnabled does not
        // update a dialog that already exists.
        if (SubPageConfigManager.subPageEnabled) {
            //开启了订阅页
            binding.tvTitle.setText(R.string.ixrozo_dialog_bind_title_subpage)

        } else {
            binding.tvTitle.setText(R.string.ixrozo_dialog_bind_title)

        }
        binding.confirmBtn.click {
            confirmCallback?.invoke()
        }
        binding.cancelBtn.click {
            cancelCallback?.invoke()
        }

    }

    override fun dismiss() {
        // Any exception from dismissing is swallowed, so callers can dismiss without first
        // checking the window's state.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }


    override fun onStart() {
        super.onStart()
        //显示
        PayHelper.eventLogger?.invoke("bind_dialog_show_behavior", mutableMapOf(), 3)
        PayHelper.eventLogger?.invoke("bind_dialog_show_behavior", mutableMapOf(), 0)

    }
}
