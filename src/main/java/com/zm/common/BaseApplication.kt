package com.zm.common

import com.alibaba.android.arouter.launcher.ARouter
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * The app side of the application (the manifest's android:name).
 */
class BaseApplication : ZLauncherApplication() {

    override fun onCreate() {
        // Set before super.onCreate so code run from there can already read app.
        app = this
        super.onCreate()
        // ARouter starts only after the launcher base class's onCreate.
        ARouter.init(this)
    }

    companion object {
        lateinit var app: BaseApplication
    }
}
