/*
 * Shows a banner ad inside a host layout and keeps the ad's layout in step with it. load must run
 * before show, because show reads the lateinit container and view. show builds the AdInfo2, sets a
 * load callback that starts layout polling and an error callback that clears ad, then hands the ad
 * to SdkManager. Polling sends the container-to-parent height ratio on the main thread every 500
 * ms until ad is cleared or destroyed.
 */
package com.zm.game.ad

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bravavik.android.ad.AdInfo2
import com.bravavik.android.log.Logger
import com.zm.game.sdk.SdkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class BannerAd {
    // 存储加载的展示参数
    lateinit var view: ViewGroup // 广告容器
    lateinit var container: RelativeLayout // 广告宿主

    var ad: AdInfo2? = null
    private var layoutJob: Job? = null

    private val delayMillis = 500L

    fun initialize() {
        Logger.i("initialize")
    }

    fun load(container: RelativeLayout, view: ViewGroup) {
        Logger.i("load")
        this.container = container
        this.view = view
    }

    fun show(position: String) {
        ad = AdInfo2.createBanner(position, container, view)
        ad?.let {
            // Each layout callback restarts the one polling chain from zero delay.
            it.setOnLoadCallback { layout(0) }
        }
        ad?.let {
            it.setOnErrorCallback {
                ad = null
            }
        }
        SdkManager.showAd(ad!!)
    }

    // 延迟后按容器高度占比更新广告布局，广告存在期间持续轮询
    fun layout(delay: Long) {
        // The loop runs on the main thread and reschedules itself every 500 ms until ad is null
        // or has ended.
        layoutJob?.cancel()
        layoutJob = GlobalScope.launch(Dispatchers.Main) {
            delay(delay)
            ad?.takeUnless { it.isDestroyed() }?.let {
                it.sendLayout(heightRatio())
                layout(delayMillis)
            }
        }
    }

    fun heightRatio(): Float {
        // Container height over its parent's height; a 100 px container inside a 400 px parent
        // gives 0.25.
        return container.height.toFloat() / (container.parent as ViewGroup).height.toFloat()
    }

    fun hide() {
        ad?.hide()
    }
}
