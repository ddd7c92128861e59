package com.telrifen.cjsbds.ixrozo.scancards

import com.telrifen.cjsbds.permission.PermissionExtInfo
import com.talmevan.kitcommon.utils.ResourceUtil

internal object ReadPermissionInfoProvider : (List<String?>) -> PermissionExtInfo {
    /**
     * The permission list is ignored, and the same two strings are always returned.
     */
    override fun invoke(it: List<String?>): PermissionExtInfo {
        return PermissionExtInfo(
            ResourceUtil.getString(2131952672),
            ResourceUtil.getString(2131952671))
    }
}
