/*
 * Shows the confirm dialog layout on a transparent window background and runs an optional callback
 * for the confirm or cancel button.
 */
package com.ixrozo.pay.base.ui

import android.app.Dialog
import android.content.Context
import com.ixrozo.pay.R
import com.ixrozo.pay.databinding.PayLayoutConfirmDialogBinding

class ConfirmDialog(context: Context) : Dialog(context) {
    
    companion object {
        const val DEFAULT_FLAG = 0
    }
    
    var confirmCallback: ((Any?) -> Unit)? = null
    var cancelCallback: ((Any?) -> Unit)? = null
    
    val binding: PayLayoutConfirmDialogBinding by lazy {
        PayLayoutConfirmDialogBinding.inflate(layoutInflater, null, false)
    }
    
    init {
        window?.setBackgroundDrawableResource(R.color.colorTranslate)
        setContentView(binding.root)
        // Each button passes its clicked view to the callback first and then dismisses, so
        // callbacks set after construction still apply.
        binding.tvConfirm.setOnClickListener {
            confirmCallback?.invoke(it)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            cancelCallback?.invoke(it)
            dismiss()
        }
    }
    
}
