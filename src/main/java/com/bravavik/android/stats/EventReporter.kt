package com.bravavik.android.stats

import android.util.Log

/**
 * Analytics events; with no analytics backend in this program each one is a log line.
 */
object EventReporter {
    fun report(event: String, action: String, type: String, source: String) {
        // Only logged; nothing is sent or stored.
        Log.i("Event", "$event action=$action type=$type source=$source")
    }

    fun report(event: String, values: List<String>) {
        Log.i("Event", "$event values=$values")
    }
}
