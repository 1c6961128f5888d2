package com.zm.sdk.launcher.infomation

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.PowerManager
import com.bravavik.android.config.GlobalConfig
import com.bravavik.android.util.EmptyChecker
import com.bravavik.android.util.ProcessChecker

/**
 * The app's and device's state as the SDK sees it.
 */
object InformationCenter {
    /**
     * Set by SdkInitializer.init.
     */
    @Volatile
    internal var sdkReady = false

    /**
     * Kept by EventCenter.
     */
    @Volatile
    internal var appForeground = false

    private const val CHANNEL_KEY = "CHANNEL"

    fun isSdkReady() = sdkReady

    fun isAppForeground() = appForeground

    /**
     * The connected network's type name ("WIFI", "MOBILE", ...; "UNKNOWN" when it gives none), ""
     * when none is connected.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(): String {
        // Reads the application from GlobalConfig, so the SDK must be initialised before this
        // call.
        val cm = GlobalConfig.sdk.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo ?: return ""
        // An active network that is still connecting or is going down also gives "".
        return if (info.isConnected) info.typeName ?: "UNKNOWN" else ""
    }

    fun isScreenOn(): Boolean {
        val pm = GlobalConfig.sdk.application.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive counts a device ready for interaction, not only a lit screen.
        return pm.isInteractive
    }

    fun getTimestamp() = System.currentTimeMillis()

    fun isTestMode() = ProcessChecker.isDebuggable(GlobalConfig.sdk.application)

    /**
     * The app declares a non-empty channel in its manifest meta-data (the flavor, e.g. tqKing).
     */
    fun isChannelEnabled(): Boolean {
        val app = GlobalConfig.sdk.application
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares none; a missing or empty value means
        // disabled.
        return EmptyChecker.isNotEmpty(info.metaData?.getString(CHANNEL_KEY))
    }
}
