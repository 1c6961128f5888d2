/*
 * Checks SdkManager with a BaseAdListener as its implementation. showAd fails and destroys the ad,
 * requestUid answers with a login event, and trackEvent is passed on to reportEvent with its
 * arguments.
 */
package com.zm.game.sdk

import com.bravavik.android.ad.AdInfo2
import com.bravavik.android.listener.BaseAdListener
import com.zm.game.GameKit
import com.zm.game.GameKit.events
import com.zm.game.GameKit.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkManagerTest {
    @Test
    fun defaultImplementationFailsAdsAndAnswersLogin() {
        GameKit.launch()
        val tracked = mutableListOf<String>()
        // Only reportEvent is overridden, so the ad failure and login answer come from
        // BaseAdListener's own behaviour.
        SdkManager.setSdkImpl(object : BaseAdListener() {
            override fun reportEvent(event: String, keys: String, values: String, types: String) {
                tracked += "$event $keys=$values"
            }
        })
        val ad = AdInfo2.createInterstitial("p", null)
        SdkManager.showAd(ad)
        SdkManager.requestUid()
        SdkManager.trackEvent("level", "n", "3", "int")
        idle()
        assertTrue(ad.isDestroyed())
        // In GameKit's format: an "ad:interstitial" event with type -1 and payload 500001, then
        // "zm:login" with type 200 and payload 0.
        assertEquals(listOf("ad:interstitial -1 500001", "zm:login 200 0"), events())
        assertEquals(listOf("level n=3"), tracked)
    }
}
