/*
 * Handles the result of a launched activity. On RESULT_OK it shows a short toast and runs the
 * activity's pending action once, then clears it. Any other result code leaves the pending action
 * in place.
 */
package com.ixrivia.pay.ui

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ixrivia.pay.R

class SubscriptionResultCallback(private val activity: SubscriptionActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                activity, R.string.l_s, Toast.LENGTH_SHORT
            ).show()
            activity.pendingAction?.invoke()
            activity.pendingAction = null
        }
    }

}
