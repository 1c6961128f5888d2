package com.bravavik.android.ua

import android.util.Log

/**
 * Analytics event; with no analytics backend in this program it is a log line.
 */
object b {
    fun a(event: String, values: List<String>) {
        Log.i("Event", "$event values=$values")
    }
}
