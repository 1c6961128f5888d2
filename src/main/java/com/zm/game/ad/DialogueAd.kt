/*
 * Shows a dialogue ad inside a host layout set by load, which must come before show. show creates
 * the AdInfo2, starts layout polling once it loads, clears ad on error and passes the ad to
 * SdkManager. Polling sends the container height ratio every second until ad is cleared or
 * destroyed.
 */
package com.zm.game.ad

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

class DialogueAd {
    // 存储加载的展示参数
    lateinit var view: ViewGroup // 广告容器
    lateinit var container: RelativeLayout // 广告宿主

    var ad: AdInfo2? = null
    private var layoutJob: Job? = null

    /**
     * Pause between polling ticks after the first, which runs at once from the load callback.
     */
    private val delayMillis = 1000L

    fun initialize() {
        Logger.i("initialize")
    }

    fun load(container: RelativeLayout, view: ViewGroup) {
        Logger.i("load")
        this.container = container
        this.view = view
    }

    fun show(position: String) {
        ad = AdInfo2.createDialogue(position, container, view)
        ad?.let {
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
        // Each tick runs on the main thread and reschedules itself while ad is set and
        // has not ended.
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
        // Ratio of container height to the height of its parent, which must be a ViewGroup; 300 px
        // over 600 px gives 0.5.
        return container.height.toFloat() / (container.parent as ViewGroup).height.toFloat()
    }

    fun hide() {
        ad?.hide()
    }
}
