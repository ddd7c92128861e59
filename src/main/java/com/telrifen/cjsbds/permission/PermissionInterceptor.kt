/*
 * Intercepts XXPermissions requests before the system prompt appears. When every requested
 * permission is already granted, it launches the request fragment directly. Otherwise a request
 * holding a special permission becomes an immediate denial. Any other request sets requesting,
 * posts a popup task to the main thread 300 ms later and launches the fragment. Grant and deny
 * results go to the caller's callback, and dismissPopupWindow closes whatever popupWindow and
 * lifecycleObserver hold at that time.
 */
package com.telrifen.cjsbds.permission

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.PermissionFragment
import com.talmevan.kitcommon.log.LogHelper
import app.permission.popup.PermissionPopupTask

/**
 * Collects the permissions that are still denied and starts the request with a delayed popup.
 * describeDeniedPermissions builds the popup info from that denied list only; null shows no popup.
 */
class PermissionInterceptor(
    private val describeDeniedPermissions: (List<String>) -> PermissionExtInfo?
) : OnPermissionInterceptor {

    /**
     * Set when a request is started here and cleared in finishPermissionRequest().
     */
    var requesting = false

    /**
     * Read by dismissPopupWindow, which dismisses it when it is non-null.
     */
    var popupWindow: PopupWindow? = null

    /**
     * When set, dismissPopupWindow removes it from the activity's lifecycle, but only if the
     * activity is a LifecycleOwner.
     */
    var lifecycleObserver: PermissionPopupObserver? = null

    /**
     * Bound to the main looper, so the delayed popup task runs on the UI thread. It is created
     * only when the first popup is posted.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean, callback: OnPermissionCallback?) {
        LogHelper.log(TAG, "finishPermissionRequest")
        requesting = false
    }

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        val deniedPermissions = ArrayList<String>()
        // Each permission is checked on its own. For example, [CAMERA, RECORD_AUDIO] with only
        // CAMERA granted leaves deniedPermissions = [RECORD_AUDIO].
        allPermissions.forEach { if (!XXPermissions.isGranted(activity, it)) deniedPermissions.add(it) }
        if (deniedPermissions.isEmpty()) {
            // With nothing missing, the full list is launched without a popup, and requesting
            // stays unchanged.
            PermissionFragment.launch(activity, allPermissions, this, callback)
            return
        }

        val permissionExtInfo = describeDeniedPermissions(deniedPermissions)

        // True when any denied permission is special. MANAGE_EXTERNAL_STORAGE below Android 11 (R)
        // does not count.
        val shouldShowDialog = deniedPermissions.any { permission ->
            XXPermissions.isSpecial(permission)
                    && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    && permission == "android.permission.MANAGE_EXTERNAL_STORAGE")
        }

        val onRequest = OnRequest@{
            requesting = true
            if (permissionExtInfo != null) {
                // A null permissionExtInfo skips the popup. The task runs 300 ms after being
                // posted, after the fragment launch below has been called.
                mainHandler.postDelayed(
                    PermissionPopupTask(this@PermissionInterceptor, activity, permissionExtInfo),
                    300
                )
            }
            PermissionFragment.launch(activity, allPermissions, this, callback)
        }

        val onCancel = OnCancel@{
            // doNotAskAgain is always false on this path.
            callback?.onDenied(deniedPermissions, false)
        }

        // Requests that contain special permissions are not launched from here
        if (!shouldShowDialog) {
            onRequest()
        } else {
            onCancel()
        }
    }

    override fun deniedPermissionRequest(activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?) {
        LogHelper.log(TAG, "finishPermissionRequest => doNotAskAgain = $doNotAskAgain")
        callback?.onDenied(deniedPermissions, doNotAskAgain)
        // A denial always dismisses the popup, while a grant dismisses it only when allGranted is
        // true.
        dismissPopupWindow(activity)
    }

    override fun grantedPermissionRequest(activity: Activity, allPermissions: List<String>, grantedPermissions: List<String>, allGranted: Boolean, callback: OnPermissionCallback?) {
        callback?.onGranted(grantedPermissions, allGranted)

        LogHelper.log(TAG, "finishPermissionRequest => allGranted = $allGranted")
        if (allGranted) {
            dismissPopupWindow(activity)
        }
    }

    fun dismissPopupWindow(activity: Activity) {
        popupWindow?.dismiss()

        lifecycleObserver?.let {
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(it)
        }
    }

    companion object {
        private const val TAG = "PermissionInterceptor"
    }

}
