package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.base.subscribe.R

/**
 * The renewal-protocol notice a pay page shows before the first payment. Its layout holds
 * sub_confirm (agree: onConfirm runs) and sub_cancel; both close it.
 */
abstract class SubBaseProtocolDialog : DialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sub_confirm)?.setOnClickListener {
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
        view.findViewById<View>(R.id.sub_cancel)?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
