/*
 * Pairs a permission string with grant and deny callbacks, and each callback defaults to doing
 * nothing.
 */
package com.pellenor.manager.charging.permission

class PermissionRequest(
    val permission: String,
    val onGrant: () -> Unit = {},
    val onDeny: () -> Unit = {}
) {
    // Only the permission is compared, so two requests with different callbacks count as
    // duplicates in sets or maps.
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is PermissionRequest) return false
        return permission == other.permission
    }

    override fun hashCode(): Int {
        return permission.hashCode()
    }

    override fun toString(): String {
        return "PermissionRequest(permission=$permission, onGrant=$onGrant, onDeny=$onDeny)"
    }


}
