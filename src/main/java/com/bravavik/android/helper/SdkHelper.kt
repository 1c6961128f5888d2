/*
 * A process-wide singleton that forwards SDK initialization, activity handling, log level and
 * InformationCenter status queries. It also holds global state that its getters return later: the
 * ad settings and callback set by setAdConfig, and the notification and its id set by
 * setNotification. Until setAdConfig runs, getAdSettings returns a default AdSettings and
 * getAdCallback returns null. The notification getters likewise return null until setNotification
 * is called.
 */
package com.bravavik.android.helper

import android.app.Activity
import android.app.Notification
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.bravavik.android.activity.ActivityController
import com.bravavik.android.callback.AdCallback
import com.bravavik.android.config.GlobalConfig
import com.bravavik.android.device.DeviceInfo
import com.bravavik.android.initializer.SdkInitializer
import com.bravavik.android.log.LogController
import com.bravavik.android.settings.AdSettings
import com.bravavik.android.tracker.ActivityTracker
import com.bravavik.android.util.EmptyChecker
import com.bravavik.android.util.ProcessChecker
import com.zm.sdk.launcher.infomation.InformationCenter

object SdkHelper {
    private var notificationId: Int? = null
    private var notification: Notification? = null
    private var adCallback: AdCallback? = null
    /**
     * Starts as a default instance, so getAdSettings returns an object even before any
     * configuration is set.
     */
    private var adSettings:AdSettings = AdSettings()

    /**
     * 初始化SDK
     */
    fun initSdk(context: Context) {
        SdkInitializer.init(context)
    }

    /**
     * 获取广告配置
     */
    fun getAdSettings(): AdSettings {
        return adSettings
    }

    /**
     * 设置广告配置项
     */
    fun setAdConfig(
        adSettings: AdSettings,
        callback: AdCallback
    ) {
        // The callback and settings are replaced together, and each call overwrites the values
        // from the previous one.
        this.adCallback=callback
        this.adSettings = adSettings
    }

    /**
     * 显示dialog
     */
    fun showDialog(activity:Activity,
                   resId:Int,
                   title:String?,
                   message:String?){
        ActivityController.showDialog(activity, resId, title, message)
    }

    fun initActivity(activity: Activity){
        ActivityController.attach(activity);
    }

    /**
     * 是否为Debug模式
     */
    fun isTestMode():Boolean {
        return InformationCenter.isTestMode()
    }

    fun getTimestamp():Long{
        return InformationCenter.getTimestamp()
    }

    fun isDeveloperModeEnabled(): Boolean {
        val config = GlobalConfig.sdk

        // Developer mode is evaluated only when the SDK is not ready and the application is not
        // debuggable. In every other case the method returns false.
        if (!isSdkReady() &&!ProcessChecker.isDebuggable(config.application)){
            val app = config.application
            // Returns true if DeviceInfo reports a debug environment, or if the secure setting
            // DEVELOPMENT_SETTINGS_ENABLED is nonzero (read as 0 when absent) on API level
            // JELLY_BEAN or higher. Below JELLY_BEAN, only the debug-environment check applies.
            return DeviceInfo.getInstance().isDebugEnvironment() || Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN && Settings.Secure.getInt(app.contentResolver,
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED,0)!=0 ||
                    Build.VERSION.SDK_INT==Build.VERSION_CODES.JELLY_BEAN && Settings.Secure.getInt(app.contentResolver,
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED,0)!=0
        }

        return false
    }

    /**
     * 设置日志开关等级
     */
    fun setLogLevel(level:Int){
        LogController.setLevel(level)
    }

    /**
     * 设置通知栏
     *
     * @param notice 要设置的通知栏
     */
    fun setNotification(notice: Notification?, notifyId: Int) {
        notification = notice
        // After the first call, notificationId holds the last id passed, even when notice is null.
        notificationId = notifyId
    }

    fun getNotification(): Notification? {
        return notification
    }

    fun getNotificationId(): Int? {
        return notificationId
    }
    fun getAdCallback(): AdCallback? {
        return adCallback
    }


    /**
     * SDK是否初始化
     */
    fun isSdkReady(): Boolean {
        return InformationCenter.isSdkReady()
    }


    /**
     * 判断Channel是否已经开通
     */
    fun isChannelEnabled(): Boolean {
        return InformationCenter.isChannelEnabled()
    }

    /**
     * 是否为前台
     */
    fun isAppForeground(): Boolean {
        return InformationCenter.isAppForeground()
    }

    /**
     * 是否连接网络
     */
    fun isNetworkOnline(): Boolean {
        // The device counts as online whenever EmptyChecker judges the reported network type
        // non-empty.
        return EmptyChecker.isNotEmpty(InformationCenter.getNetworkType())
    }

    /**
     * 判断屏幕是否为亮屏
     *
     * @return true 亮屏 ,false 灭屏
     */
    fun isScreenOn(): Boolean {
        return InformationCenter.isScreenOn()
    }

    /**
     * Reads the density from GlobalConfig.sdk rather than from InformationCenter.
     */
    fun getDensity() = GlobalConfig.sdk.density


    /**
     * 清除Activity生命周期对应的资源
     */
    fun cleanupResources() {
        ActivityTracker.clear()
    }
}
