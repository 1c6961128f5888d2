package com.zm.game.sdk

import com.bravavik.android.listener.a_2
import com.zm.game.cocos.Code
import com.zm.game.cocos.EventSystem

object SdkManager {
    /**
     * Default implementation can be replaced through setSdkImpl; every call below goes to
     * whichever instance is current.
     */
    private var sdk: a_2 = a_2()

    fun showAd(ad: com.bravavik.android.q9.a_2) {
        sdk.a(ad)
    }

    fun initSdk() {
        sdk.b()
    }

    fun getChannelId(): String {
        return sdk.c()
    }

    fun setSdkImpl(cb: a_2) {
        sdk = cb
    }

    fun getVersion(): String {
        return sdk.d()
    }

    fun getDeviceId(): String {
        return sdk.e()
    }

    fun trackEvent(event: String, keys: String, values: String, types: String) {
        sdk.f(event, keys, values, types)
    }

    fun getUserId(): String {
        return sdk.g()
    }

    fun requestUid() {
        // A null uid becomes ZM_LOGIN_ERROR with an empty payload, so "zm:login" fires on both
        // success and failure.
        sdk.h { uid ->
            EventSystem.emit("zm:login", if (uid == null) Code.ZM_LOGIN_ERROR.value else Code.OK.value, uid ?: "")
        }
    }
}
