/*
 * Reacts to a result on the subscription manager screen. A failure shows a short toast, while a
 * success reveals the auto-renew view and gives it a click listener.
 */
package com.ixrivia.pay.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.pay.config.ResultState
import com.ixrivia.pay.R

class SubManagerErrorObserver(private val activity: SubManagerActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any value that is not a ResultState makes this cast throw.
        val errorState = value as ResultState<*>
        if (!errorState.isSuccess) {
            Toast.makeText(activity, R.string.v_s_c_f, Toast.LENGTH_SHORT).show()
        } else {
            val autoRenewView = activity.binding.autoRenewView
            autoRenewView.visibility = View.VISIBLE
            autoRenewView.setOnClickListener(SubManagerAutoRenewClickListener())
        }
    }

}
