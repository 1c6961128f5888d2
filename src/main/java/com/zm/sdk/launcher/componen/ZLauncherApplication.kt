/*
 * Application base class that, on create, publishes itself as the process-wide context, starts the
 * SDK and begins activity lifecycle tracking with the launch time.
 */
package com.zm.sdk.launcher.componen

import android.app.Application
import android.content.Context
import com.bravavik.android.helper.SdkHelper
import com.bravavik.android.lifecycle.ActivityLifecycleTracker

/**
 * The SDK side of the application: starts the SDK and the activity lifecycle tracking.
 */
open class ZLauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before initSdk; getContext or getAppContext called before this line throws, since
        // instance is lateinit.
        instance = this
        SdkHelper.initSdk(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker)
        ActivityLifecycleTracker.setLaunchTimestamp(System.currentTimeMillis())
    }

    companion object {
        private lateinit var instance: ZLauncherApplication

        @JvmStatic
        fun getContext(): Context = instance

        @JvmStatic
        fun getAppContext(): Context = instance
    }
}
