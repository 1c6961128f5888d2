/*
 * Tracks one ad's lifecycle and reports each stage as a JSON event through EventSystem, on a
 * channel taken from the ad type. Callers drive it with load, show and reward, and end it with
 * hide, cancel or error. Each of those three ends in dispose, which runs the dispose callback,
 * applies the visibility flags to the container and view, drops the references and sets destroyed.
 * Once destroyed is set, load, show, reward, cancel, hide, error, sendLayout and emit do nothing,
 * so hide and error send their events before they dispose. The Factory presets container flags for
 * each ad type.
 */
package com.bravavik.android.ad

import android.view.View
import android.view.ViewGroup
import com.bravavik.android.log.AdLogger
import com.bravavik.android.view.ViewUtils
import com.zm.game.ad.AdEvent
import com.zm.game.ad.AdType
import com.zm.game.cocos.Code
import com.zm.game.cocos.EventSystem
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告信息，便于管理广告
 */
class AdInfo2(
    val type: AdType,
    private val position: String,
    /**
     * 广告容器
     */
    private var container: ViewGroup?,
    private var view: ViewGroup?
) {

    /**
     * Logs on every construction, including each one made through the Factory.
     */
    init {
        AdLogger.i("play")
    }

    // container
    private var showContainerOnLoad = false
    /**
     * Read only by show(), which makes the container visible when this is set; no Factory method
     * sets it.
     */
    private var showContainerOnShow = false
    /**
     * This flag and the two view flags below are applied by hideViews during dispose; the Factory
     * sets this one for dialogue and banner ads so their container ends up GONE.
     */
    private var hideContainerOnDispose = false

    // view
    private var showViewOnLoad = false
    /**
     * Sets the view GONE in hideViews and is checked before removeViewOnDispose, so both can apply
     * to the same view.
     */
    private var hideViewOnDispose = false
    /**
     * When set, hideViews passes the view to ViewUtils.remove.
     */
    private var removeViewOnDispose = false

    /**
     * 是否加载了
     */
    private var loaded = false
    /**
     * 是否显示了
     */
    private var shown = false

    /**
     * 是否发放了奖励
     */
    private var rewarded = false

    /**
     * 是否摧毁了
     */
    private var destroyed = false

    /**
     * Each callback slot holds one function, and a later setter call replaces the earlier one.
     */
    private var onLoadCallback: (() -> Unit)? = null
    private var onShowCallback: (() -> Unit)? = null
    private var onHideCallback: (() -> Unit)? = null
    private var onRewardCallback: (() -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    private var onDisposeCallback: (() -> Unit)? = null

    /**
     * 是否是弹窗广告
     */
    fun isDialogue(): Boolean {
        return this.type == AdType.DIALOGUE
    }

    /**
     * 是否是插屏广告
     */
    fun isInterstitial(): Boolean {
        return this.type == AdType.INTERSTITIAL
    }

    /**
     * 是否是奖励视频
     */
    fun isReward(): Boolean {
        return this.type == AdType.REWARD
    }

    /**
     * 是否是开屏广告
     */
    fun isSplash(): Boolean {
        return this.type == AdType.SPLASH
    }

    /**
     * Emits a LAYOUT event with the height under the payload key; unlike the other stage methods
     * it returns silently when destroyed and logs nothing.
     */
    fun sendLayout(height: Float) {
        if (destroyed) {
            return
        } else {
            this.sendEventWithFloat(AdEvent.LAYOUT.value, height);
        }
    }

    fun load() {
        if (destroyed) {
            AdLogger.ignored("load")
            return
        }
        AdLogger.i("load")
        // The load callback runs before the visibility changes below, so the container and view
        // are only made visible after it returns.
        loaded = true
        this.sendEvent(AdEvent.LOAD.value)
        this.onLoadCallback?.invoke()

        // container
        if (this.showContainerOnLoad) {
            // For a dialogue or banner from the Factory, this makes the container VISIBLE once the
            // ad is loaded; the view is left as it is unless showViewOnLoad was set.
            this.container?.visibility = View.VISIBLE
        }
        // view
        if (this.showViewOnLoad) {
            this.view?.visibility = View.VISIBLE
        }
    }


    fun setOnCancelCallback(callback: () -> Unit) {
        this.onCancelCallback = callback
    }

    fun setOnDisposeCallback(cb: () -> Unit) {
        this.onDisposeCallback = cb
    }

    fun setOnErrorCallback(callback: () -> Unit) {
        this.onErrorCallback = callback
    }

    fun setOnHideCallback(callback: () -> Unit) {
        this.onHideCallback = callback
    }

    fun setOnLoadCallback(callback: () -> Unit) {
        this.onLoadCallback = callback
    }

    fun setOnRewardCallback(callback: () -> Unit) {
        this.onRewardCallback = callback
    }

    fun setOnShowCallback(callback: () -> Unit) {
        this.onShowCallback = callback
    }

    /**
     * rewarded is only recorded here and read back through isRewarded; it does not gate later
     * calls.
     */
    fun reward() {
        if (this.destroyed) {
            AdLogger.ignored("reward")
            return
        }
        AdLogger.i("reward")
        this.rewarded = true
        this.sendEvent(AdEvent.REWARD.value)
        onRewardCallback?.invoke()
    }

    /**
     * 摧毁了
     */
    fun setDestroyed(destroyed: Boolean) {
        // Setting this back to false reopens the guarded methods, but references already cleared
        // by dispose stay null.
        this.destroyed = destroyed
    }

    fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    fun setHideContainerOnDispose(hideContainerOnDispose: Boolean) {
        this.hideContainerOnDispose = hideContainerOnDispose
    }

    fun setHideViewOnDispose(hideViewOnDispose: Boolean) {
        this.hideViewOnDispose = hideViewOnDispose
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun setRemoveViewOnDispose(removeViewOnDispose: Boolean) {
        this.removeViewOnDispose = removeViewOnDispose
    }

    fun setRewarded(rewarded: Boolean) {
        this.rewarded = rewarded
    }

    fun setShowContainerOnLoad(showContainerOnLoad: Boolean) {
        this.showContainerOnLoad = showContainerOnLoad
    }

    fun setShowContainerOnShow(showContainerOnShow: Boolean) {
        this.showContainerOnShow = showContainerOnShow
    }

    fun setShowViewOnLoad(showViewOnLoad: Boolean) {
        this.showViewOnLoad = showViewOnLoad
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun setView(view: ViewGroup?) {
        this.view = view
    }

    fun show() {
        if (this.destroyed) {
            AdLogger.ignored("show")
            return
        }
        AdLogger.i("show")
        this.shown = true
        this.sendEvent(AdEvent.SHOW.value)
        this.onShowCallback?.invoke()

        if (this.showContainerOnShow) {
            this.container?.visibility = View.VISIBLE
        }
    }

    /**
     * The cancel callback runs first, then the ad is ended. A shown ad goes through hide and sends
     * HIDE; one not yet shown goes through error and sends ERROR with the AD_CANCEL code. Either
     * path ends in dispose.
     */
    fun cancel() {
        if (this.destroyed) {
            AdLogger.ignored("cancel")
            return
        }
        AdLogger.i("cancel")
        this.onCancelCallback?.invoke()
        if (this.shown) {
            this.hide()
        } else {
            this.error(Code.AD_CANCEL.value)
        }
    }

    /**
     * Has no destroyed check, so hide and error can call it after sending their own events. The
     * dispose callback and hideViews must run before the references are nulled, because both use
     * the container, the view or the callback.
     */
    fun dispose() {
        this.onDisposeCallback?.invoke()
        this.hideViews()
        this.container = null;
        this.view = null;
        this.onLoadCallback = null
        this.onShowCallback = null
        this.onHideCallback = null
        this.onRewardCallback = null
        this.onDisposeCallback = null
        this.destroyed = true
    }

    /**
     * Acts only on flags set beforehand and skips a null container or view. Example: a Factory
     * banner has hideContainerOnDispose true and both view flags false, so only its container
     * becomes GONE.
     */
    fun hideViews() {
        if (this.hideContainerOnDispose) {
            this.container?.visibility = View.GONE
        }
        if (this.hideViewOnDispose) {
            this.view?.visibility = View.GONE
        }
        if (this.removeViewOnDispose) {
            this.view?.let { view->
                ViewUtils.remove(view)
            }
        }
    }


    /**
     * The payload is a JSON object with a single type key holding the event value.
     */
    fun sendEvent(type: Int) {
        try {
            val payload = JSONObject()
            payload.put("type", type)
            this.emit(payload)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * Adds a payload key beside type. If JSONObject throws JSONException, the stack trace is
     * printed and nothing is emitted.
     */
    fun sendEventWithFloat(type: Int, payload: Float) {
        try {
            val data = JSONObject()
            data.put("type", type)
            data.put("payload", payload)
            this.emit(data)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    fun sendEventWithInt(type: Int, payload: Int) {
        try {
            val data = JSONObject()
            data.put("type", type)
            data.put("payload", payload)
            this.emit(data)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * The channel comes from the ad type through toEvent. Once the ad is destroyed, every send
     * helper drops its event here.
     */
    fun emit(payload: JSONObject) {
        if (this.destroyed) {
            return
        } else {
            EventSystem.emit(this.type.toEvent(), payload)
        }
    }

    /**
     * Sends ERROR with the code as payload, runs the error callback and then disposes, so any
     * later stage call on this ad is ignored.
     */
    fun error(code: Int) {
        if (this.destroyed) {
            AdLogger.ignored("error")
            return
        }
        AdLogger.e("error")
        this.sendEventWithInt(AdEvent.ERROR.value, code)
        this.onErrorCallback?.invoke()

        // destroy
        this.dispose()
    }

    /**
     * HIDE and the hide callback must come before dispose, because emit drops events once
     * destroyed is set.
     */
    fun hide() {
        if (this.destroyed) {
            AdLogger.ignored("hide")
            return
        }
        AdLogger.i("hide")
        this.sendEvent(AdEvent.HIDE.value)
        this.onHideCallback?.invoke()

        // destroy
        this.dispose()
    }

    fun isDestroyed(): Boolean {
        return destroyed
    }

    fun getContainer(): ViewGroup? {
        return container
    }

    fun isHideContainerOnDispose(): Boolean {
        return hideContainerOnDispose
    }

    fun isHideViewOnDispose(): Boolean {
        return hideViewOnDispose
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun getPosition(): String {
        return position
    }

    fun isRemoveViewOnDispose(): Boolean {
        return removeViewOnDispose
    }

    fun isRewarded(): Boolean {
        return rewarded
    }

    fun isShowContainerOnLoad(): Boolean {
        return showContainerOnLoad
    }

    fun isShowContainerOnShow(): Boolean {
        return showContainerOnShow
    }

    fun isShowViewOnLoad(): Boolean {
        return showViewOnLoad
    }

    fun isShown(): Boolean {
        return shown
    }

    /**
     * Identifies the ad in logs by position only, e.g. Ad(level_end).
     */
    override fun toString(): String {
        return "Ad($position)"
    }

    fun getView(): ViewGroup? {
        return view
    }


    /**
     * 集中创建AdInfo
     */
    companion object Factory {

        /**
         * Reward, interstitial and splash ads start with no container and every flag false.
         */
        fun createReward(position: String, view: ViewGroup?): AdInfo2 {
            return AdInfo2(AdType.REWARD, position, null, view)
        }

        /**
         * Dialogue and banner share the same preset: the container is shown on load and hidden on
         * dispose.
         */
        fun createDialogue(position: String, container: ViewGroup?, view: ViewGroup?): AdInfo2 {
            val dialogue = AdInfo2(AdType.DIALOGUE, position, container, view)
            dialogue.setShowContainerOnLoad(true)
            dialogue.setHideContainerOnDispose(true)
            return dialogue
        }

        fun createInterstitial(position: String, view: ViewGroup?): AdInfo2 {
            return AdInfo2(AdType.INTERSTITIAL, position, null, view)
        }

        fun createSplash(position: String): AdInfo2 {
            return AdInfo2(AdType.SPLASH, position, null, null)
        }

        fun createSplashWithView(position: String, view: ViewGroup?): AdInfo2 {
            return AdInfo2(AdType.SPLASH, position, null, view)
        }

        fun createBanner(position: String, container: ViewGroup?, view: ViewGroup?): AdInfo2 {
            val banner = AdInfo2(AdType.BANNER, position, container, view)
            banner.setShowContainerOnLoad(true)
            banner.setHideContainerOnDispose(true)
            return banner
        }
    }
}
