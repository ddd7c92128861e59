/*
 * Supplies the storage permission title and description as a function of a permission list.
 */
package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object IxrozoDocumentFragmentViewPermissionInfo : (List<*>) -> PermissionExtInfo {
    /**
     * Reads both strings from resources on each call, whatever the list holds.
     */
    override fun invoke(permissions: List<*>): PermissionExtInfo {
        val title = ResourceUtil.getString(R.string.permission_storage_title)
        val content = ResourceUtil.getString(R.string.permission_storage_desc)
        return PermissionExtInfo(title, content)
    }
}
