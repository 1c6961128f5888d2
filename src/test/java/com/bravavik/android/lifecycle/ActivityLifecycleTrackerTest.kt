/*
 * Robolectric test of ActivityLifecycleTracker's "Stats" log lines and the foreground state:
 * starting MainActivity reports the launch and the start, stopping it reports how long it ran and
 * moves the app to the background, and restarting reports a resume duration but no second launch.
 */
package com.bravavik.android.lifecycle

import com.br.taoqu.MainActivity
import com.bravavik.android.helper.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {
    private fun count(s: String) = ShadowLog.getLogsForTag("Stats").count { it.msg.startsWith(s) }

    @Test
    fun reportsTimingsAndSwitchesForeground() {
        // Activities other tests left started would shift the 0 <-> 1 count of this process-wide object.
        ActivityLifecycleTracker::class.java.getDeclaredField("startedCount").apply { isAccessible = true }.setInt(null, 0)
        val main = MainActivity::class.java.name
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(SdkHelper.isAppForeground())
        assertEquals(1, count("launch_duration"))
        assertEquals(1, count("activity_start name=$main"))

        // The stop entry's ms value must cover this sleep, so at least 20 after sleeping 20 ms.
        Thread.sleep(20) // the tracker times with the wall clock
        controller.pause().stop()
        assertFalse(SdkHelper.isAppForeground())
        val stop = ShadowLog.getLogsForTag("Stats").single { it.msg.startsWith("activity_stop name=$main ") }
        assertTrue(stop.msg.substringAfter("ms=").toLong() >= 20)

        controller.restart().resume()
        assertTrue(SdkHelper.isAppForeground())
        assertEquals(1, count("resume_duration"))
        // Coming back does not report the launch again.
        assertEquals(1, count("launch_duration"))
        // Destroying the activity leaves no started activity behind for other tests.
        controller.pause().stop().destroy()
    }
}
