package com.telrifen.cjsbds.ixrozo.document

import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

object IxrozoDocumentFragmentViewPermissionInfo : (List<*>) -> PermissionExtInfo {
    /**
     * The result never depends on the permissions passed in, and each call builds a new info
     * object.
     */
    override fun invoke(permissions: List<*>): PermissionExtInfo {
        val title = ResourceUtil.getString(2131952672)
        val content = ResourceUtil.getString(2131952671)
        return PermissionExtInfo(title, content)
    }
}
