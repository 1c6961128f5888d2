package com.bravavik.android.ad

import android.view.ViewGroup
import com.bravavik.android.log.AdLogger
import com.zm.game.sdk.SdkManager

/**
 *  开屏广告，插槽广告
 */
class AdSlot {

    /**
     * 当前在使用的广告
     */
    private var currentAd: AdInfo2? = null

    /**
     * 容器
     */
    lateinit var container: ViewGroup

    fun getCurrentAd(): AdInfo2? {
        return currentAd
    }

    fun hideCurrentAd() {
        AdLogger.i("hide")
        // No-op without a current ad. cancel ends it through hide if shown, otherwise through
        // error; both dispose it, and currentAd keeps the disposed instance.
        currentAd?.cancel()
    }

    fun initialize() {
        AdLogger.i("initialize")
    }

    fun showAd(position: String) {
        AdLogger.i("show - $position")
        // Replaces any previous ad without cancelling or disposing it. The new ad renders into the
        // attached container, which is emptied when the ad ends, and goes to the SDK to be shown.
        val ad = AdInfo2.createSplashWithView(position, container)
        ad.setOnDisposeCallback { container.removeAllViews() }
        currentAd = ad
        SdkManager.showAd(ad)
    }

    /**
     * 设置容器
     */
    fun attachContainer(container: ViewGroup) {
        // Until this runs, reading container throws UninitializedPropertyAccessException.
        this.container = container;
    }

    fun setCurrentAd(ad: AdInfo2?) {
        this.currentAd = ad
    }

}
