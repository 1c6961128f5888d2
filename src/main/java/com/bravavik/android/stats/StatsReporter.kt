package com.bravavik.android.stats

import android.util.Log

/**
 * Analytics events; with no analytics backend in this program each one is a log line.
 */
object StatsReporter {
    private const val TAG = "Stats"

    fun reportLaunchDuration(ms: Long) {
        // Only logged; nothing is sent or stored.
        Log.i(TAG, "launch_duration ms=$ms")
    }

    fun reportResumeDuration(ms: Long) {
        Log.i(TAG, "resume_duration ms=$ms")
    }

    fun reportActivityStart(name: String) {
        Log.i(TAG, "activity_start name=$name")
    }

    fun reportActivityStop(name: String, ms: Long) {
        Log.i(TAG, "activity_stop name=$name ms=$ms")
    }
}
