package com.telrifen.cjsbds.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.hjq.permissions.XXPermissions
import com.pellenor.manager.charging.permission.PermissionRequest

/**
 * Runtime permission requests with an explanation popup: each request goes through XXPermissions
 * with a [PermissionInterceptor] (which shows the popup from the texts the caller describes) and a
 * [PermissionManagerCallback] (which calls each [PermissionRequest]'s onGrant/onDeny and, when all
 * were granted, the caller's onAllGranted).
 */
object PermissionHelper {

    /** The explanation popup currently shown, set by PermissionPopupTask. */
    var popupWindow: PopupWindow? = null

    /** Read and write external storage. */
    fun getStoragePermissions(): List<String> = listOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    /** Reading the user's images: READ_MEDIA_IMAGES from Android 13, external storage before. */
    fun getMediaPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf("android.permission.READ_MEDIA_IMAGES")
        } else {
            listOf("android.permission.READ_EXTERNAL_STORAGE")
        }

    /**
     * Requests the permissions from [context] (an activity or a context wrapping one).
     * dialogExtInfo receives the permissions still denied and returns the popup's
     * [PermissionExtInfo]; anything else (e.g. `{}`) shows no popup.
     */
    fun requestPermissions(
        context: Context,
        permissions: List<PermissionRequest>,
        onAllGranted: () -> Unit = {},
        dialogExtInfo: (List<String>) -> Any? = { null }
    ) {
        request(XXPermissions.with(context), permissions, onAllGranted, {}, dialogExtInfo)
    }

    /** As [requestPermissions], from a fragment; onComplete runs after a denial was handled. */
    fun requestPermissionsWithCallbacks(
        fragment: Fragment,
        permissions: List<PermissionRequest>,
        onAllGranted: () -> Unit,
        onComplete: () -> Unit,
        dialogExtInfo: (List<String>) -> Any? = { null }
    ) {
        val context = fragment.activity ?: return
        request(XXPermissions.with(context), permissions, onAllGranted, onComplete, dialogExtInfo)
    }

    /** One permission, from a fragment. */
    fun requestPermission(
        fragment: Fragment,
        request: PermissionRequest,
        desc: (List<String>) -> Any? = { null },
        granted: () -> Unit = {}
    ) {
        val context = fragment.activity ?: return
        request(XXPermissions.with(context), listOf(request), granted, {}, desc)
    }

    /** Opens this app's details page in the system settings. */
    fun goToSetting(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun request(
        xxPermissions: XXPermissions,
        permissions: List<PermissionRequest>,
        onAllGranted: () -> Unit,
        onComplete: () -> Unit,
        dialogExtInfo: (List<String>) -> Any?
    ) {
        if (permissions.isEmpty()) {
            onAllGranted()
            return
        }
        val manager = PermissionManager(xxPermissions)
        manager.requests.addAll(permissions.distinct())
        xxPermissions
            .permission(manager.requests.map { it.permission })
            .interceptor(PermissionInterceptor { denied -> dialogExtInfo(denied) as? PermissionExtInfo })
            .request(PermissionManagerCallback(manager, onAllGranted, onComplete))
    }
}
