package com.bravavik.android.base

import ad.AdView
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.bravavik.android.log.AdLogger

/**
 * Base of the ad views of one ad network: keeps the ad's identity, its container and the callbacks
 * registered on it, and reports the ad's events.
 */
abstract class AbstractAdView : AdView {

    /**
     * These three make up adKey, so create sets them before anything is logged.
     */
    private var sspName = ""
    private var adType = 0
    private var posId = ""

    private var errorCode = 0
    private var errorMsg = ""

    /**
     * Callbacks are never removed, and each showCallback runs all of them in the order added.
     */
    private val showCallbacks = mutableListOf<() -> Unit>()

    /**
     * 广告容器
     */
    var adContainer: ViewGroup? = null
        private set

    /**
     * Identifies this view's ad: ssp, position and type.
     */
    val adKey: String
        get() = "${sspName}_${posId}_$adType"

    fun setSspName(sspName: String) {
        this.sspName = sspName
    }

    fun setAdType(type: Int) {
        adType = type
    }

    fun setPosId(posId: String) {
        this.posId = posId
    }

    /**
     * The setters run first so the request line carries the full adKey.
     */
    open fun create(posId: String, sspName: String, type: Int): AdView {
        setSspName(sspName)
        setAdType(type)
        setPosId(posId)
        AdLogger.i("$adKey request")
        return this
    }

    open fun loadAD(container: ViewGroup, show: Boolean) {
        // Only set here and never cleared when the ad ends.
        adContainer = container
        AdLogger.i("$adKey load show=$show")
    }

    override fun onAdShow(cb: () -> Unit) {
        showCallbacks.add(cb)
    }

    /**
     * A feed ad has no reward and no close control of its own, so these callbacks never fire.
     */
    override fun onReward(cb: () -> Unit) {}

    override fun onAdClose(cb: () -> Unit) {}

    fun setErrorCode(code: Int) {
        errorCode = code
    }

    fun setErrorMsg(msg: String) {
        errorMsg = msg
    }

    /**
     * Logs the code and message set last; they are not reset afterwards.
     */
    fun errorCallback() {
        AdLogger.e("$adKey error $errorCode $errorMsg")
    }

    fun notifyLoaded() {
        AdLogger.i("$adKey loaded")
    }

    fun cacheCallback() {
        AdLogger.i("$adKey cached")
    }

    /**
     * The ad returned by fetchCacheAd is taken, so no other view shows it again.
     */
    fun onCacheAdUsed() {
        // The map is shared by all views, so this affects every view with the same adKey.
        cachedAds.remove(adKey)
        AdLogger.i("$adKey cache used")
    }

    fun showCallback() {
        AdLogger.i("$adKey shown")
        showCallbacks.forEach { it() }
    }

    fun clickCallback() {
        AdLogger.i("$adKey clicked")
    }

    /**
     * Holds the container's place with an empty grey block while the ad is still caching.
     */
    fun prepareContainer(container: ViewGroup) {
        container.visibility = View.VISIBLE
        // 120 dp tall at the container's density, e.g. 120 dp at density 3.0 is 360 px.
        container.addView(View(container.context).apply { setBackgroundColor(Color.LTGRAY) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (120 * container.resources.displayMetrics.density).toInt()))
    }

    /**
     * An already cached, unused ad of this position, or null.
     */
    fun fetchCacheAd(): Any? = cachedAds[adKey]

    companion object {
        // Cached ads by adKey. Nothing in this program puts an ad here yet, so fetchCacheAd finds
        // none and every view requests its own ad.
        private val cachedAds = HashMap<String, Any>()
    }
}
