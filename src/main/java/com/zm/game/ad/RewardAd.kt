/*
 * Shows a reward ad in the view passed to load, which show needs first; the ad is handed to
 * SdkManager to display.
 */
package com.zm.game.ad

import android.view.ViewGroup
import com.bravavik.android.ad.AdInfo2
import com.bravavik.android.log.Logger
import com.zm.game.sdk.SdkManager

class RewardAd {
    // 存储加载的展示参数
    lateinit var view: ViewGroup // 广告容器

    var ad: AdInfo2? = null

    fun initialize() {
        Logger.i("initialize")
    }

    fun load(view: ViewGroup) {
        Logger.i("load")
        this.view = view
    }

    fun show(position: String) {
        ad = AdInfo2.createReward(position, view)
        ad?.let {
            // Clearing ad on error makes later hide calls no-ops.
            it.setOnErrorCallback {
                ad = null
            }
        }
        SdkManager.showAd(ad!!)
    }

    fun hide() {
        ad?.hide()
    }
}
