/*
 * Log helpers tagged "Sdk", plus a check of the app's debuggable flag.
 */
package com.bravavik.android.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

object ProcessChecker {
    private const val TAG = "Sdk"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun isDebuggable(context: Context): Boolean {
        // Infix and binds tighter than !=, so the flag is masked before the comparison.
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
