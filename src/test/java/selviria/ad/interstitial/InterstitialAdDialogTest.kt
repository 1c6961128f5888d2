/*
 * Tests InterstitialAdDialog on a 360dp-wide xxhdpi screen, which is 1080 px wide. It covers
 * sizing the image from a "w*h" string, a six-second countdown before the close icon appears, and
 * loading the image from a file URI. It also checks that back is ignored and that the listener
 * gets show, click and dismiss in order. Views are found by resource name through ResUtils.
 */
package selviria.ad.interstitial

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravavik.android.entity.InterstitialAdData
import com.bravavik.android.util.ResUtils
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class InterstitialAdDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    /**
     * A getter, so the shadow of the main looper is read on every use.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun dialog(url: String?, size: String?) = InterstitialAdDialog(activity, InterstitialAdData(url, size),
        object : InterstitialAdDialog.InterstitialAdListener {
            override fun onShow2(group: ViewGroup) { events += "show" }
            override fun onClick(v: View) { events += "click" }
            override fun onDismiss2() { events += "dismiss" }
        })

    private fun <T : View> InterstitialAdDialog.view(name: String): T = findViewById(ResUtils.getId(context, name))

    @Test
    fun sizesImageToScreenWidth() {
        // 1080px screen less 20dp (60px): at most 1020 wide
        for ((size, w, h) in listOf(Triple("600*300", 600, 300), Triple("1200*600", 1020, 510),
                Triple("abc", 1020, 1020), Triple("600", 1020, 1020))) {
            val lp = dialog(null, size).view<ImageView>("ad_large_img").layoutParams
            assertEquals(size, listOf(w, h), listOf(lp.width, lp.height))
        }
    }

    @Test
    fun countsDownThenCloses() {
        val file = File(activity.cacheDir, "ad.png")
        // A 60 by 30 PNG in the cache dir gives the dialog a real image to load.
        file.outputStream().use { Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val adDialog = dialog(file.toURI().toString(), "600*300")
        adDialog.show()
        looper.idle()
        assertEquals(listOf("show"), events)
        val icon = adDialog.view<View>("ad_dislike_icon_img")
        val count = adDialog.view<TextView>("ad_dislike_count")
        // The count shows 6 down to 1, one second apart, with the close icon hidden. After the
        // sixth second the count is gone and the icon shows.
        for (second in 6 downTo 1) {
            assertEquals("$second", count.text.toString())
            assertEquals(View.INVISIBLE, icon.visibility)
            looper.idleFor(Duration.ofSeconds(1))
        }
        assertEquals(View.GONE, count.visibility)
        assertEquals(View.VISIBLE, icon.visibility)

        val image = adDialog.view<ImageView>("ad_large_img")
        // The image can load after show returns, so this retries up to 100 times, sleeping 20 ms
        // and running the looper each time.
        repeat(100) { if (image.drawable == null) { Thread.sleep(20); looper.idle() } }
        assertNotNull(image.drawable)
        adDialog.onBackPressed()
        // A back press does not close the dialog.
        assertTrue(adDialog.isShowing)
        image.performClick()
        // A click on the image reports click, and a click on the close icon dismisses and reports
        // dismiss.
        icon.performClick()
        looper.idle()
        assertFalse(adDialog.isShowing)
        assertEquals(listOf("show", "click", "dismiss"), events)
    }
}
