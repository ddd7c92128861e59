/*
 * Maps a list to a PermissionExtInfo built from the storage permission title and description
 * strings, read through ResourceUtil.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object PermissionInfoMapper : (List<*>) -> PermissionExtInfo {
    /**
     * The list argument is never read, so any input, empty or not, yields the same storage texts.
     */
    override fun invoke(list: List<*>): PermissionExtInfo {
        return PermissionExtInfo(ResourceUtil.getString(R.string.permission_storage_title), ResourceUtil.getString(R.string.permission_storage_desc))
    }
}
