/*
 * Maps any permission list to one fixed explanation: the list is ignored, and the
 * storage-permission title and description strings are always returned.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

internal object PermissionInfoProvider : (List<*>) -> PermissionExtInfo {

    override fun invoke(permissions: List<*>): PermissionExtInfo {
        return PermissionExtInfo(
            ResourceUtil.getString(R.string.dialog_storage_permission_title),
            ResourceUtil.getString(R.string.dialog_storage_permission_description)
        )
    }

}
