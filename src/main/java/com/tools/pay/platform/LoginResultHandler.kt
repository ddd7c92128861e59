/*
 * Forwards a login activity's result to HonorIap.handleActivityResult under request code 61002,
 * passing the activity, result code and data intent unchanged.
 */
package com.tools.pay.platform

import android.app.Activity
import androidx.activity.result.ActivityResult

internal class LoginResultHandler(private val activity: Activity) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult)
    {
        HonorIap.handleActivityResult(
            activity,
            61002,
            activityResult.resultCode,
            activityResult.data,
        )

    }

}
