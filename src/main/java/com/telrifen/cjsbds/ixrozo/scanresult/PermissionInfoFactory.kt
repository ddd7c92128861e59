/*
 * Builds a PermissionExtInfo from two file-save permission string resources, as a singleton
 * function object usable wherever a (List<*>) -> PermissionExtInfo is expected.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

internal object PermissionInfoFactory :
    (List<*>) -> PermissionExtInfo {
    override fun invoke(permissions: List<*>): PermissionExtInfo {
        // Both strings are looked up on every call rather than cached.
        return PermissionExtInfo(
            ResourceUtil.getString(
                R.string.permission_content_filesave_open_start
            ),
            ResourceUtil.getString(
                R.string.permission_content_filesave_open_invoke
            )
        )
    }

}
