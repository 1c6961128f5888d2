/*
 * Sends debug lines to android.util.Log under a tag fixed per Printer.
 */
package com.zm.common.util

import android.util.Log

object LogUtils {
    fun tag(name: String): Printer = Printer(name)

    class Printer(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }
    }
}
