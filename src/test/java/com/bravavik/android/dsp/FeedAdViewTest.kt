/*
 * Robolectric tests of FeedAdView against the DSP2 test SDK: an ad is cached, then shown in a
 * container, its show callback fires once and its click is logged. Request and cache failures are
 * logged under the "Ad" tag as name_position_id with a code and message.
 */
package com.bravavik.android.dsp

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.superad.dsp2.DSP2AdSDKManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FeedAdViewTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun box() = FrameLayout(RuntimeEnvironment.getApplication())

    private fun logs() = ShadowLog.getLogsForTag("Ad").map { it.msg }

    @Test
    fun requestsCachesAndShowsOnce() {
        val box = box()
        var shows = 0
        val ad = FeedAdView()
        ad.create("pos", "dsp2", 1).onAdShow { shows++ }
        ad.loadAD(box, true)
        // still caching: the container holds a placeholder, not the ad
        assertEquals(1, box.childCount)
        assertFalse(box.getChildAt(0) is TextView)
        looper.idle()
        // Idling lets the cache finish, after which the placeholder is replaced by the ad view.
        assertEquals("AD", (box.getChildAt(0) as TextView).text.toString())
        ad.loadAD(box, true) // shown again, so the SDK reports the show twice
        looper.idle()
        assertEquals(1, shows)
        box.getChildAt(0).performClick()
        assertTrue(logs().contains("dsp2_pos_1 clicked"))

        val unshown = box()
        // Loaded with false, the cached ad is not put into the container.
        FeedAdView().apply { create("pos", "dsp2", 1); loadAD(unshown, false) }
        looper.idle()
        assertFalse(unshown.getChildAt(0) is TextView)
    }

    @Test
    fun reportsRequestAndCacheErrors() {
        FeedAdView().create(" ", "dsp2", 1)
        looper.idle()
        assertTrue(logs().contains("dsp2_ _1 error 40001 invalid posId"))

        // cacheFailure is a static switch of the test SDK; the finally resets it so later tests
        // cache normally.
        DSP2AdSDKManager.cacheFailure = "disk full"
        try {
            val box = box()
            FeedAdView().apply { create("pos", "dsp2", 2); loadAD(box, true) }
            looper.idle()
            // A failed cache leaves the container empty.
            assertEquals(0, box.childCount)
            assertTrue(logs().contains("dsp2_pos_2 error -404 缓存失败:disk full"))
        } finally {
            DSP2AdSDKManager.cacheFailure = null
        }
    }
}
