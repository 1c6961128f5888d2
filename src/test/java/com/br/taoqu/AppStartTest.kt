/*
 * Robolectric tests of app start-up: the application and SDK are ready, MainActivity opens on the
 * home page with its bottom bar, the router pushes pages with arguments and goes back, and each
 * listed binding class inflates its layout. The top-level helpers are shared by the other tests in
 * this package.
 */
package com.br.taoqu

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravavik.android.helper.SdkHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zm.common.BaseApplication
import com.zm.sport_zy.fragment.TqArticleFragment
import com.zm.sport_zy.fragment.ZyRunFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun launchMain(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // setup runs the activity up to resumed; idling the main looper then runs posted work, such as
    // fragment transactions, before assertions read the page.
    idle()
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * The fragment now in the main_pager container; the `!!` makes a missing fragment fail at once.
 */
fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.main_pager)!!

/** Taps an item of the bottom bar, as the user does. */
fun MainActivity.tap(item: Int) = findViewById<View>(item).performClick().also { idle() }

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationStartsThenLauncherShowsPotteryHome() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.app)
        ARouter.getInstance() // throws unless ARouter.init ran
        assertTrue(SdkHelper.isSdkReady())

        val activity = launchMain()
        assertTrue(activity.page() is ZyRunFragment)
        assertEquals("中国", activity.findViewById<TextView>(R.id.country1).text)
        // An empty location stands for the home page.
        assertEquals("", activity.router.currentLocation)
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(listOf("陶艺", "跑步", "任务"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
        assertEquals(R.id.nav_pottery, bar.selectedItemId)
    }

    @Test
    fun routerPushesWithArgumentsAndGoesBack() {
        val activity = launchMain()
        val home = activity.page()

        activity.router.push("/hw_run/zy_run_play", mapOf("articleIndex" to 2))
        idle()
        // The pushed argument reaches the fragment field through its ARouter autowired injector.
        assertEquals(2, (activity.page() as TqArticleFragment).articleIndex)
        assertEquals("/hw_run/zy_run_play", activity.router.currentLocation)
        // Push hides the home fragment instead of removing it, so back shows the same instance
        // again.
        assertTrue(home.isHidden)

        activity.router.back()
        idle()
        assertSame(home, activity.page())
        assertTrue(!home.isHidden)
        assertEquals("", activity.router.currentLocation)

        // An unknown path throws, and the message names the path.
        val unknown = runCatching { activity.router.push("/no/such/page") }.exceptionOrNull()
        assertTrue(unknown!!.message!!.contains("/no/such/page"))

        // With nothing left to pop, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(launchMain())
        val names = listOf("FragmentMain", "FragmentSplashAd", "FragmentDetail", "FragmentArticle", "HwRunFragment") +
            listOf("Anbiktb45", "Aunwjgb32", "Bblncob40", "Byahll11", "Ccxqzd3", "Cqqwqub46", "Djdltbb27",
                "Djjptxb49", "Fdvduu20", "Fmtuyi8").map { "TqComBrTaoquUiAdbwgc2Activity$it" }
        for (name in names) {
            // inflate is static, so it is invoked with a null receiver; a missing class or a
            // layout that fails to inflate throws and fails the test.
            Class.forName("com.ys.peaswalk.databinding.${name}Binding")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
    }
}
