package com.bravavik.android.v

import android.util.Log

/**
 * Analytics event; with no analytics backend in this program it is a log line.
 */
object EventReporter {
    fun report(event: String, action: String, type: String, source: String) {
        Log.i("Event", "$event action=$action type=$type source=$source")
    }
}
