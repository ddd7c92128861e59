/*
 * Runs onClose from onDismiss, so the close button, back and any dismiss from code all reach it.
 * onClose must be set before the dialog can close. dismissAllowingStateLoss works even after the
 * state is saved.
 */
package com.base.subscribe.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.base.subscribe.R

/** Shown after a paid order; closing it (pay_success_close or back) runs onClose. */
abstract class SubBasePaySuccessDialog : DialogFragment() {

    var onClose: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.pay_success_close)?.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }
}
