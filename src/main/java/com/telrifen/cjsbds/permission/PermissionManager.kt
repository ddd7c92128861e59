/*
 * Holds an XXPermissions instance together with the PermissionRequest list that
 * PermissionManagerCallback matches results against.
 */
package com.telrifen.cjsbds.permission

import com.pellenor.manager.charging.permission.PermissionRequest
import com.hjq.permissions.XXPermissions

class PermissionManager(val xxPermissions: XXPermissions) {

    val requests = ArrayList<PermissionRequest>()

}
