/*
 * Supplies the storage permission title and description strings for the permission prompt,
 * whatever permission list it is given.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object WritePermissionInfoProvider : (List<*>) -> PermissionExtInfo {
    override fun invoke(permissions: List<*>): PermissionExtInfo {
        return PermissionExtInfo(ResourceUtil.getString(R.string.permission_storage_title), ResourceUtil.getString(R.string.permission_storage_desc))
    }
}
