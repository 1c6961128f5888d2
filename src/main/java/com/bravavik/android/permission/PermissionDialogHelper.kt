/*
 * Shows the non-cancelable permission dialog, dismissing any earlier one first. It keeps the
 * dialog and its title and description views for callers to fill, and clears all three when that
 * dialog is dismissed.
 */
package com.bravavik.android.permission

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.br.taoqu.R

/**
 * The dialog that explains the permission being asked for; one at a time.
 */
object PermissionDialogHelper {
    private var dialog: Dialog? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null

    fun show(context: Context) {
        dialog?.dismiss()
        val newDialog = Dialog(context, R.style.SdkPermissionDialog)
        newDialog.setContentView(R.layout.sdk_permission_dialog)
        newDialog.setCancelable(false)
        newDialog.setOnDismissListener {
            // The replaced dialog's dismiss listener also runs; this check keeps it from clearing
            // the newer dialog's fields.
            if (dialog === newDialog) {
                dialog = null
                titleView = null
                descView = null
            }
        }
        dialog = newDialog
        titleView = newDialog.findViewById(R.id.sdk_permission_title)
        descView = newDialog.findViewById(R.id.sdk_permission_desc)
        newDialog.show()
    }

    fun getDialog(): Dialog? = dialog

    fun getTitleView(): TextView? = titleView

    fun getDescView(): TextView? = descView
}
