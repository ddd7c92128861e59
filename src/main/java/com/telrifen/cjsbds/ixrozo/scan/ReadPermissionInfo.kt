/*
 * For any permission list, which it ignores, supplies the message shown when storage read
 * permission is refused, together with the settings prompt text.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object ReadPermissionInfo : (List<String>) -> PermissionExtInfo {

    override fun invoke(permissions: List<String>): PermissionExtInfo {
        return PermissionExtInfo(
            ResourceUtil.getString(R.string.andpermission_read_storage_failed),
            ResourceUtil.getString(R.string.andpermission_permission_setting)
        )
    }
}
