/*
 * Shows a permission prompt that cannot be closed by back press or outside touch, so only its two
 * buttons can act on it. The left and right buttons get listener objects tagged 0 and 1 that hold
 * this dialog. OnPermClickListener is the callback pair a caller can place in permClickListener.
 * show returns early for a finishing or destroyed Activity.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

import com.telrifen.cjsbds.databinding.DialogPermissionCustomLayoutBinding

import R.PermissionDialogClickListener

/**
 * 权限提示弹窗
 */
class PermissionDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var binding: DialogPermissionCustomLayoutBinding? = null

    var permClickListener: OnPermClickListener?=null

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPermissionCustomLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.tvLeft?.setOnClickListener(PermissionDialogClickListener(this, 0))
        binding?.tvRight?.setOnClickListener(PermissionDialogClickListener(this, 1))

    }

    override fun show() {
        try {
            // Only an Activity context is checked for finishing or destroyed.
            val dialogContext = this.context
            if (dialogContext is Activity) {
                val activity: Activity = dialogContext
                if (activity.isFinishing||activity.isDestroyed) {
                    return
                }
            }
            // A BadTokenException here means the window token is no longer valid; it is caught, so
            // the dialog is simply not shown.
            super.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    interface OnPermClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

}
