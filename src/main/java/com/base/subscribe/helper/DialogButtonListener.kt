package com.base.subscribe.helper

import android.view.View

/** The renewal notice's buttons: kind 0 agrees, any other kind cancels. */
class DialogButtonListener(private val dialog: SubRenewalNoticeDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) SubRenewalNoticeDialog.confirmClick(dialog, v) else SubRenewalNoticeDialog.cancelClick(dialog, v)
    }
}
