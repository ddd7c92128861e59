package com.telrifen.cjsbds.permission

/**
 * The texts of the popup that explains a permission request while the system dialog is shown.
 */
data class PermissionExtInfo(
    val title: String,
    val message: String
)
