package com.bravavik.android.log

import android.util.Log

/**
 * The lowest android.util.Log level that Logger and AdLogger print.
 */
object LogController {
    var level: Int = Log.VERBOSE
        private set

    fun setLevel(level: Int) {
        this.level = level
    }

    fun println(priority: Int, tag: String, msg: String) {
        // Priorities rise from VERBOSE 2 to ERROR 6, so a level of WARN hides INFO.
        if (priority >= level) {
            Log.println(priority, tag, msg)
        }
    }
}
