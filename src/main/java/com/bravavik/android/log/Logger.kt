/*
 * Writes lines tagged "Game" through LogController, which drops those below its level; the format
 * overload formats before that check.
 */
package com.bravavik.android.log

import android.util.Log

object Logger {
    private const val TAG = "Game"

    fun info(msg: String) = LogController.println(Log.INFO, TAG, msg)

    fun debug(msg: String) = LogController.println(Log.DEBUG, TAG, msg)

    fun i(msg: String) = info(msg)

    fun i(format: String, vararg args: Any?) = info(String.format(format, *args))
}
