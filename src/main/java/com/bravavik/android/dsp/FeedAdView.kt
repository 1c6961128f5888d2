/*
 * Wraps a DSP2 SDK feed ad as an AdView. create either reuses an ad from fetchCacheAd or requests
 * a new one, caches its media, and reports the outcome through the base class callbacks. loadAD
 * attaches a container and shows whichever ad is ready. If no ad is ready yet, loadAD stores the
 * show flag so onCached can display the ad once caching finishes. The pendingShow, cachedAd and
 * pendingAd fields carry state between the asynchronous request callbacks and loadAD, so the two
 * can finish in either order.
 */
package com.bravavik.android.dsp

import ad.AdView
import android.view.ViewGroup
import com.bravavik.android.base.AbstractAdView
import com.bravavik.android.monitor.AdViewMonitor
import com.superad.dsp2.DSP2AdSDKManager
import com.superad.dsp2.ad.types.FeedAd
import com.superad.dsp2.ad.types.linsteners.FeedAdInteractionListener
import com.superad.dsp2.ad.types.linsteners.FeedAdRequestListener

class FeedAdView : AbstractAdView() {

    //缓存结束后是否显示
    private var pendingShow = false

    //是否曝光
    private var exposed = false

    //从缓存中读取的广告
    private var cachedAd:FeedAd? = null

    //请求后缓存完成的广告
    private var pendingAd:FeedAd? = null

    override fun create(
        posId: String,
        sspName: String,
        type: Int
    ): AdView {
        setSspName(sspName)
        setAdType(type)
        setPosId(posId)

        //优先从缓存中读取
        (fetchCacheAd() as FeedAd?)?.let {

            cachedAd = it

            notifyLoaded()

            onCacheAdUsed()

            return this
        }

        super.create(posId, sspName, type)

        DSP2AdSDKManager.createAdNative()
            .requestFeedAd(posId, object : FeedAdRequestListener {
                override fun onAdResponse(ads: List<FeedAd>) {
                    if (ads.isNotEmpty()) {

                        // Only the first ad of the response is used. This listener handles only
                        // caching; showCachedAd later replaces it with one for show and click
                        // events.
                        ads[0].setFeedAdInteractionListener(object : FeedAdInteractionListener {
                            override fun onCached(ad: FeedAd) {
                                cacheCallback()

                                pendingAd = ad

                                // pendingShow is true only if loadAD ran with show=true before
                                // caching finished, so the ad is displayed here instead.
                                if (pendingShow) {
                                    showCachedAd(ad)
                                }
                            }

                            override fun onCachedError(ad: FeedAd, msg: String) {

                                setErrorCode(-404)

                                setErrorMsg("缓存失败:$msg")

                                errorCallback()

                                // adContainer is null if loadAD has not run yet, so this clears
                                // nothing in that case.
                                adContainer?.removeAllViews()
                            }
                        })


                        ads[0].cache()

                    } else {
                        setErrorCode(-404)

                        setErrorMsg("ad is empty")

                        errorCallback()
                    }
                }

                override fun onError(code: Int, message: String) {
                    setErrorCode(code)
                    setErrorMsg(message)
                    errorCallback()
                }

                override fun onTimeOut() {
                    setErrorCode(-404)
                    setErrorMsg("time out")
                    errorCallback()
                }
            })

        return this
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun loadAD(container: ViewGroup, show: Boolean) {
        super.loadAD(container, show)

        AdViewMonitor.watch(adKey, container)

        container.removeAllViews()

        (cachedAd ?: pendingAd)?.let {
            showCachedAd(it)

            return
        }

        prepareContainer(container)

        // With show=false, a later onCached only stores pendingAd, and the ad appears on a
        // subsequent loadAD call.
        pendingShow = show
    }

    /**
     * 展示缓存
     */
    private fun showCachedAd(ad: FeedAd) {
        ad.setFeedAdInteractionListener(object : FeedAdInteractionListener {
            override fun onAdShow(ad: FeedAd) {
                // The exposed flag makes showCallback fire at most once per FeedAdView, even if
                // onAdShow is delivered again.
                if (!exposed) {
                    showCallback()
                    exposed = true
                }
            }

            override fun onAdClick(ad: FeedAd) {
                clickCallback()
            }
        })

        // When no container is attached, the method returns without showing the ad.
        ad.showFeedAd(adContainer ?: return)

    }
}
