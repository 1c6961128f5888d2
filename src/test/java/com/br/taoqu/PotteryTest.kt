/*
 * Robolectric tests of the pottery home page: tapping a country or an article opens a detail page
 * with the matching title and text, and going back returns home with its click listeners still
 * working.
 */
package com.br.taoqu

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PotteryTest {

    private fun MainActivity.click(id: Int) {
        // Looks the view up in whichever page is shown now, so after navigation it finds views of
        // the new page.
        page().requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun MainActivity.text(id: Int) = page().requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun homeOpensCountriesAndListenersSurviveTheReturn() {
        val activity = launchMain()
        activity.click(R.id.country3)
        assertEquals("伊斯兰", activity.text(R.id.title))
        assertTrue(activity.text(R.id.detail).startsWith("伊斯兰陶器的前身"))

        // Opening a second country after coming back checks that home's listeners still fire once
        // a detail page has been shown over it.
        activity.onBackPressed()
        idle()
        activity.click(R.id.country6)
        assertEquals("荷兰", activity.text(R.id.title))
        assertTrue(activity.text(R.id.detail).startsWith("荷兰人在模仿"))
    }

    @Test
    fun articleShowsItsTitleAndTextAndBackReturnsHome() {
        val activity = launchMain()
        activity.click(R.id.article2)
        assertEquals("陶艺百科| 泥坯为什么开裂？", activity.text(R.id.title))
        assertTrue(activity.text(R.id.detail).startsWith("陶瓷坯体一旦受到外力侵扰"))

        activity.click(R.id.iv_back)
        assertEquals("中国", activity.text(R.id.country1))
        assertEquals("", activity.router.currentLocation)
    }
}
