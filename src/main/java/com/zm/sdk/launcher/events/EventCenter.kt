package com.zm.sdk.launcher.events

import com.bravavik.android.lifecycle.ActivityLifecycleTracker
import com.zm.sdk.launcher.infomation.InformationCenter

/**
 * Foreground and background switches, as ActivityLifecycleTracker detects them.
 */
object EventCenter {
    fun onForeground() {
        InformationCenter.appForeground = true
        // The launcher's next resume reports the time since the app came back.
        ActivityLifecycleTracker.setResumeTimestamp(System.currentTimeMillis())
    }

    /**
     * Only the flag changes here; the resume time is taken when the app comes back.
     */
    fun onBackground() {
        InformationCenter.appForeground = false
    }
}
