/*
 * Forwards the game's SDK calls to one BaseAdListener, which setSdkImpl can replace at any time;
 * until then a default instance answers. The getters return delegate values under different names,
 * for example getVersion returns getPosId and getDeviceId returns getAdType.
 */
package com.zm.game.sdk

import com.bravavik.android.ad.AdInfo2
import com.bravavik.android.listener.BaseAdListener
import com.zm.game.cocos.Code
import com.zm.game.cocos.EventSystem

object SdkManager {
    private var sdk: BaseAdListener = BaseAdListener()

    fun showAd(ad: AdInfo2) {
        sdk.reportLoad(ad)
    }

    fun initSdk() {
        sdk.release()
    }

    fun getChannelId(): String {
        return sdk.getAppId()
    }

    fun setSdkImpl(cb: BaseAdListener) {
        sdk = cb
    }

    fun getVersion(): String {
        return sdk.getPosId()
    }

    fun getDeviceId(): String {
        return sdk.getAdType()
    }

    fun trackEvent(event: String, keys: String, values: String, types: String) {
        sdk.reportEvent(event, keys, values, types)
    }

    fun getUserId(): String {
        return sdk.getSspName()
    }

    fun requestUid() {
        // A null uid emits zm:login with ZM_LOGIN_ERROR and an empty payload; otherwise it emits
        // OK with the uid as payload.
        sdk.requestConfig { uid ->
            EventSystem.emit("zm:login", if (uid == null) Code.ZM_LOGIN_ERROR.value else Code.OK.value, uid ?: "")
        }
    }
}
