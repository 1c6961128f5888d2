package com.zm.sdk.launcher

/**
 * One permission for ZmPermissionsFragment: what the dialog shows while it is asked, and what runs
 * on its result.
 */
class PermissionEntity(
    val permission: String,
    val title: String,
    val desc: String,
    val onGranted: () -> Unit = {},
    val onDenied: () -> Unit = {}
) {
    // Leaves out desc and the two callbacks.
    override fun toString() = "PermissionEntity(permission=$permission, title=$title)"
}
