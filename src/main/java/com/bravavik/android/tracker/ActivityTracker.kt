package com.bravavik.android.tracker

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The SDK's current activity, weakly held so a finished activity can be collected.
 */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null

    fun hold(activity: Activity) {
        current = WeakReference(activity)
    }

    /**
     * Null when nothing was held, after clear, or once the activity is collected.
     */
    fun current(): Activity? = current?.get()

    fun clear() {
        current = null
    }
}
