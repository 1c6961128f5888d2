package com.bravavik.android.activity

import android.app.Activity
import android.app.AlertDialog
import com.bravavik.android.tracker.ActivityTracker

object ActivityController {
    /**
     * Keeps the activity as the SDK's current one.
     */
    fun attach(activity: Activity) {
        // Held weakly, so attaching does not keep a finished activity alive.
        ActivityTracker.hold(activity)
    }

    /**
     * Shows an AlertDialog with the icon, title, message and an OK button.
     */
    fun showDialog(activity: Activity, resId: Int, title: String?, message: String?) {
        // A resId of 0 shows no icon. The OK button has no listener and only dismisses.
        AlertDialog.Builder(activity)
            .setIcon(resId)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
