/*
 * Supplies the storage permission title and description for a permission request. It ignores the
 * permission list it receives and builds a new PermissionExtInfo on each call.
 */
package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object ReadPermissionInfoProvider : (List<*>) -> PermissionExtInfo {
    override fun invoke(permissions: List<*>): PermissionExtInfo {
        return PermissionExtInfo(
            ResourceUtil.getString(R.string.permission_storage_title),
            ResourceUtil.getString(R.string.permission_storage_desc)
        )
    }
}
