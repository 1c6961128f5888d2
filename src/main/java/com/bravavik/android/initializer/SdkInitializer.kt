/*
 * Stores the Application and its display density in GlobalConfig.sdk, then sets
 * InformationCenter.sdkReady. The flag is set last, after both fields are filled.
 */
package com.bravavik.android.initializer

import android.app.Application
import android.content.Context
import com.bravavik.android.config.GlobalConfig
import com.zm.sdk.launcher.infomation.InformationCenter

object SdkInitializer {
    /**
     * Fills GlobalConfig.sdk from the application and marks the SDK ready.
     */
    fun init(context: Context) {
        val app = context.applicationContext as Application
        GlobalConfig.sdk.application = app
        GlobalConfig.sdk.density = app.resources.displayMetrics.density
        InformationCenter.sdkReady = true
    }
}
