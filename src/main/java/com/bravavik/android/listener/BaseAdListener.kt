/*
 * Provides a base listener whose open methods default to empty strings or no-ops, so subclasses
 * override only what they need.
 */
package com.bravavik.android.listener

import com.bravavik.android.ad.AdInfo2
import com.zm.game.cocos.Code

open class BaseAdListener {

    open fun reportLoad(ad: AdInfo2) {
        // By default, reportLoad records an AD_LOAD error code on the ad.
        ad.error(Code.AD_LOAD.value)
    }

    open fun getAppId(): String = ""

    open fun getPosId(): String = ""

    open fun getAdType(): String = ""

    open fun getSspName(): String = ""

    open fun release() {}

    open fun requestConfig(callback: ((String) -> Unit)?) {
        // Unless overridden, the callback receives "0" immediately, and a null callback is
        // ignored.
        callback?.invoke("0")
    }

    open fun reportEvent(event: String, keys: String, values: String, types: String) {
    }

}
