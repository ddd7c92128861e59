/*
 * After a successful login, tells the payment SDK about it and syncs login state. It then
 * refreshes the user on the activity's lifecycle scope and opens the image-only picker, unless the
 * activity was destroyed in the meantime.
 */
package com.telrifen.cjsbds.bingronpulse.goodrating.ui.activity

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.login.SimpleLoginCallback
import com.ixrozo.pay.utils.launchSafe
import com.tools.pay.PaySdk

/**
 * Login callback used when the upload area is tapped while logged out;
 * opens the image picker once login succeeds.
 */
internal class UploadLoginCallback(
    private val activity: ReviewRewardActivity,
) : SimpleLoginCallback() {
    override fun onLoginSuccess(type: String) {
        // These two calls run synchronously before the coroutine starts.
        PaySdk.onLoginSuccess()
        PayHelper.onLoginSuccess()
        activity.lifecycleScope.launchSafe {
            // Refresh the user before opening the picker.
            PayHelper.queryUser()
            if (activity.isDestroyed) return@launchSafe
            activity.pickImageLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
    }

}
