package com.bravavik.android.config

import android.app.Application

/**
 * Process-wide configuration, filled by SdkInitializer.
 */
object GlobalConfig {
    val sdk = SdkConfig()

    class SdkConfig {
        // Reading this before SdkInitializer.init throws UninitializedPropertyAccessException.
        lateinit var application: Application

        /**
         * The display density (DisplayMetrics.density) at init.
         */
        var density = 0f
    }
}
