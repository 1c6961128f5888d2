/*
 * Robolectric tests of AdManager and AdInfo2 inside the GameKit test game, checked through the
 * event strings ads emit: ad kind, stage number and, for polls and errors, extra values.
 * scripts.clear() empties the record so events() holds only what follows. Banner and dialogue
 * share the polling check, interstitial and reward the close check.
 */
package com.bravavik.android.ad

import ad.AdPoolFactory
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zm.game.GameKit
import com.zm.game.GameKit.events
import com.zm.game.GameKit.idle
import com.zm.game.GameKit.scripts
import com.zm.game.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val game = GameKit.launch().get()

    private fun polls(name: String, id: Int, period: Long, load: () -> Unit, destroy: () -> Unit) {
        val box = game.findViewById<ViewGroup>(id)
        load()
        idle()
        assertEquals(listOf("$name 1", "$name 2"), events().filter { !it.startsWith("$name 3") })
        assertEquals(View.VISIBLE, box.visibility)
        scripts.clear()
        // Two periods give two polls, e.g. 1000 ms for the banner's 500 ms period; each poll
        // reports the box height as a share of the ad layer's.
        idle(period * 2)
        val ratio = box.height.toFloat() / game.adLayer.height
        assertTrue(ratio > 0)
        assertEquals(listOf("$name 3 $ratio", "$name 3 $ratio"), events())
        destroy()
        // Three more periods after destroy add only stage 4: polling has stopped and the box is
        // hidden.
        idle(period * 3)
        assertEquals(listOf("$name 3 $ratio", "$name 3 $ratio", "$name 4"), events())
        assertEquals(View.GONE, box.visibility)
        load() // the ended ad's poll has stopped: one poll again
        idle()
        idle(period * 2)
        // drop(3) skips the two earlier polls and stage 4; exactly three further polls show that
        // only the new load polls, as a leftover chain from the ended ad would add more.
        assertEquals(3, events().drop(3).count { it.startsWith("$name 3") })
    }

    @Test
    fun banner() = polls("ad:banner", R.id.bannerContainerAd, 500, { AdManager.loadBanner("p") }, AdManager::destroyBanner)

    @Test
    fun dialogue() = polls("ad:dialogue", R.id.containerAd, 1000, { AdManager.loadDialogue("p") }, AdManager::destroyDialogue)

    private fun closes(name: String, show: (String) -> Unit, ad: () -> AdInfo2?) {
        show("p")
        idle()
        val placeholder = game.adLayer.findViewWithTag<ViewGroup>(AdPoolFactory.TAG)
        // The placeholder's second child acts as its close control: clicking it gives stage 11
        // then 4 and detaches the placeholder.
        placeholder.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("$name 1", "$name 2", "$name 11", "$name 4"), events())
        assertNull(placeholder.parent)
        scripts.clear()
        // A blank position fails with error -1 500001 and leaves no current ad.
        show(" ")
        idle()
        assertEquals(listOf("$name -1 500001"), events())
        assertNull(ad())
    }

    @Test
    fun interstitial() = closes("ad:interstitial", AdManager::loadInterstitial) { AdManager.getInterstitialAd().ad }

    @Test
    fun reward() = closes("ad:reward", AdManager::showReward) { AdManager.getRewardAd().ad }

    private fun waitSplash(until: () -> Boolean) {
        // Each round where the condition is false sleeps 20 ms of wall time and idles, so waiting
        // lasts at most about 2 s.
        repeat(100) { if (!until()) { Thread.sleep(20); idle() } }
    }

    @Test
    fun splash() {
        val box = game.findViewById<ViewGroup>(R.id.splashContainer)
        AdManager.showSlotAd("in_lengqi_kaiping")
        waitSplash { events().size == 2 }
        assertEquals(listOf("ad:splash 1", "ad:splash 2"), events())
        assertEquals(1, box.childCount)
        AdManager.hideSlot()
        idle()
        assertEquals("ad:splash 4", events().last())
        assertEquals(0, box.childCount)
        scripts.clear()
        AdManager.showSlotAd("in_lengqi_kaiping")
        AdManager.hideSlot()
        // Hiding before the splash shows ends it with error -1 500004 and nothing in the box;
        // waiting the full time lets any late event show up.
        waitSplash { false }
        assertEquals(listOf("ad:splash -1 500004"), events())
        assertEquals(0, box.childCount)
    }

    @Test
    fun adInfoRules() {
        val box = FrameLayout(game)
        val view = FrameLayout(game).also(box::addView)
        val banner = AdInfo2.createBanner("p", box, view).apply { setRemoveViewOnDispose(true) }
        box.visibility = View.GONE
        banner.load()
        assertEquals(View.VISIBLE, box.visibility)
        banner.cancel() // not shown: an error
        assertEquals(View.GONE, box.visibility)
        assertNull(view.parent)
        // After the cancel, show, reward, layout and hide change nothing and emit no events.
        banner.show()
        banner.reward()
        banner.sendLayout(1f)
        banner.hide()
        assertFalse(banner.isShown() || banner.isRewarded())
        // The second cancel on the destroyed reward adds no second stage 4.
        val reward = AdInfo2.createReward("r", null).apply { show(); cancel(); cancel() }
        assertTrue(reward.isDestroyed())
        idle()
        assertEquals(listOf("ad:banner 1", "ad:banner -1 500004", "ad:reward 2", "ad:reward 4"), events())
    }
}
