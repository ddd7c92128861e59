/*
 * Forwards permission results to each of the manager's PermissionRequest entries whose permission
 * string is in the result list, calling onDeny or onGrant. A denial always ends with onComplete. A
 * grant calls onAllGranted only when allGranted is true and never calls onComplete.
 */
package com.telrifen.cjsbds.permission

import com.pellenor.manager.charging.permission.PermissionRequest
import com.hjq.permissions.OnPermissionCallback

class PermissionManagerCallback(
    private val manager: PermissionManager,
    private val onAllGranted: () -> Unit,
    private val onComplete: () -> Unit
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        val permissionFilter = ArrayList<PermissionRequest>().apply {
            // Matching is by exact string. If several requests share one permission, each of them
            // is called.
            addAll(manager.requests.filter { permissions.contains(it.permission) })
        }
        permissionFilter.forEach { it.onDeny() }
        onComplete()
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        val permissionFilter = ArrayList<PermissionRequest>().apply {
            addAll(manager.requests.filter { permissions.contains(it.permission) })
        }
        permissionFilter.forEach { it.onGrant() }
        if (allGranted) {
            onAllGranted()
        }
    }
}
