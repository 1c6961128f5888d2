package com.bravavik.android.log

import android.util.Log

object AdLogger {
    private const val TAG = "Ad"

    /**
     * Filtered by LogController.level; below that level nothing is printed.
     */
    fun i(msg: String) = LogController.println(Log.INFO, TAG, msg)

    fun e(msg: String) = LogController.println(Log.ERROR, TAG, msg)

    /**
     * A call that was ignored because the ad is already destroyed.
     */
    fun ignored(msg: String) = LogController.println(Log.WARN, TAG, "ignored after destroy: $msg")
}
