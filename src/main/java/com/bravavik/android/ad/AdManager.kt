/*
 * Holds one shared handler each for dialogue, interstitial, reward and banner ads, plus an AdSlot
 * for splash ads, and forwards calls to them. initialize starts each of them in turn. showBanner
 * and showDialogue forward to load with views, while loadBanner, loadDialogue and loadInterstitial
 * forward to show with a position.
 */
package com.bravavik.android.ad

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bravavik.android.log.AdLogger
import com.zm.game.ad.BannerAd
import com.zm.game.ad.DialogueAd
import com.zm.game.ad.InterstitialAd
import com.zm.game.ad.RewardAd

/**
 * 管理类
 */
@SuppressLint("StaticFieldLeak")
object AdManager {
    private val dialogueAd = DialogueAd()
    private val interstitialAd = InterstitialAd()
    private val rewardAd = RewardAd()
    val adSlot = AdSlot()
    private val bannerAd = BannerAd()

    fun getBannerAd(): BannerAd {
        return bannerAd
    }

    fun getDialogueAd(): DialogueAd {
        return dialogueAd
    }

    fun getInterstitialAd(): InterstitialAd {
        return interstitialAd
    }

    fun getRewardAd(): RewardAd {
        return rewardAd
    }

    /**
     * Each destroy, close and hide helper here calls hide on its handler.
     */
    fun destroyBanner() {
        bannerAd.hide()
    }

    fun destroyDialogue() {
        dialogueAd.hide()
    }

    fun closeInterstitial() {
        interstitialAd.hide()
    }

    fun hideReward() {
        rewardAd.hide()
    }

    /**
     * Cancels the slot's current ad, which hides it if it was shown and otherwise reports a cancel
     * error; does nothing when no ad is current.
     */
    fun hideSlot() {
        adSlot.hideCurrentAd()
    }


    fun initialize() {
        AdLogger.i("initialize")
        dialogueAd.initialize()
        interstitialAd.initialize()
        rewardAd.initialize()
        adSlot.initialize()
        bannerAd.initialize()
    }

    fun showBanner(container: RelativeLayout, view: ViewGroup) {
        bannerAd.load(container, view)
    }

    fun showDialogue(container: RelativeLayout, view: ViewGroup) {
        dialogueAd.load(container, view)
    }

    fun showInterstitial(view: ViewGroup) {
        interstitialAd.load(view)
    }

    fun loadReward(view: ViewGroup) {
        rewardAd.load(view)
    }

    /**
     * Must be called before showSlotAd, because AdSlot reads its lateinit container there.
     */
    fun setSlotContainer(container: ViewGroup) {
        adSlot.attachContainer(container)
    }


    /**
     * Only logs; no ad is fetched.
     */
    fun preload() {
        AdLogger.i("preload")
    }

    fun loadBanner(position: String) {
        bannerAd.show(position)
    }

    fun loadDialogue(position: String) {
        dialogueAd.show(position)
    }

    fun loadInterstitial(position: String) {
        interstitialAd.show(position)
    }

    fun showReward(position: String) {
        rewardAd.show(position)
    }

    /**
     * 开屏广告
     */
    fun showSlotAd(position: String) {
        // Builds the slot's splash ad in the attached container and hands it to the SDK to be shown.
        adSlot.showAd(position)
    }
}
