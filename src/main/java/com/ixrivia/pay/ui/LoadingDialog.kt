/*
 * Shows the loading layout in a progress dialog with no title, a transparent window, no dimming
 * behind it, and no dismissal on outside touches.
 */
package com.ixrivia.pay.ui

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.ixrivia.pay.R
import com.ixrivia.pay.base.ui.BaseActivity

class LoadingDialog(context: BaseActivity) : ProgressDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, which sets content, because window features can't be
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0f)
        setContentView(R.layout.dialog_loading_progress)
        setCanceledOnTouchOutside(false)
    }
}
