/*
 * Supplies PermissionExtInfo for any list of permission names, always built from the storage title
 * and description string resources, and never reads the list itself.
 */
package com.telrifen.cjsbds.ixrozo.scan

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object PermissionInfoProvider : Function1<List<String?>, PermissionExtInfo>
{
    override fun invoke(list: List<String?>): PermissionExtInfo
    {
        return PermissionExtInfo(
            ResourceUtil.getString(R.string.permission_storage_title),
            ResourceUtil.getString(R.string.permission_storage_desc)
        )
    }
}
