/*
 * Shows short toasts through PaySdk's context, and does nothing until PaySdk.isInit() holds.
 */
package com.tools.pay.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.tools.pay.PaySdk

object ToastUtils {
    fun showToast(@StringRes resId: Int) {
        if (PaySdk.isInit()) show(PaySdk.context.getString(resId))
    }

    fun show(text: CharSequence?) {
        // Null or empty text shows no toast.
        if (PaySdk.isInit() && !text.isNullOrEmpty()) Toast.makeText(PaySdk.context, text, Toast.LENGTH_SHORT).show()
    }
}
