package com.bravavik.android.monitor

import android.view.View
import android.view.ViewGroup
import com.bravavik.android.log.AdLogger
import java.util.WeakHashMap

/**
 * Logs when the container an ad is shown in is attached to and detached from its window.
 */
object AdViewMonitor {

    // One watch per container: the newest ad shown in it replaces the one before.
    private val watched = WeakHashMap<ViewGroup, View.OnAttachStateChangeListener>()

    fun watch(adKey: String, container: ViewGroup) {
        // Drop the old listener first, or every event would be logged once per ad shown.
        watched.remove(container)?.let { container.removeOnAttachStateChangeListener(it) }
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                AdLogger.i("$adKey container attached")
            }

            override fun onViewDetachedFromWindow(v: View) {
                AdLogger.i("$adKey container detached")
            }
        }
        container.addOnAttachStateChangeListener(listener)
        // Weak keys, so a discarded container and its listener can still be collected.
        watched[container] = listener
        // Logs the current state, since an already attached container fires no attach event.
        AdLogger.i("$adKey watch container attached=${container.isAttachedToWindow}")
    }
}
