/*
 * Supplies the view for a payment-success dialog by inflating dialog_pay_success without attaching
 * it to container. All other behaviour comes from SubBasePaySuccessDialog.
 */
package com.ixrozo.pay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.ixrozo.pay.R

/**
 * 支付成功提示对话框
 */
class SubSuccessDialog : SubBasePaySuccessDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pay_success, container, false)
    }
}
