/*
 * Tests the running page against a real TodayStepService bound through Robolectric. The test feeds
 * step-counter totals and checks the session figures, pause and resume, stop, and navigation. The
 * @Before sends the counter totals 1000 and 1010, then opens the page, so later totals are counted
 * from 1010. The assertions fit 0.6 m, 0.5 s and 0.04 kcal per step, with speed computed from the
 * steps since the previous update.
 */
package com.zm.sport_zy

import android.content.ComponentName
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import com.br.taoqu.MainActivity
import com.br.taoqu.idle
import com.br.taoqu.launchMain
import com.br.taoqu.page
import com.br.taoqu.tap
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.fragment.ZyRunningFragment
import com.zm.module.walk.core.TodayStepService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RunningTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private lateinit var activity: MainActivity

    /**
     * Sends a cumulative counter total, not a step delta, to every registered listener.
     */
    private fun sensorTotal(total: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(total)).build())

    /**
     * Advances the main looper three seconds so the page's periodic update runs, then lets pending
     * work finish.
     */
    private fun poll() = ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS).also { idle() }

    private fun text(id: Int) = activity.page().requireView().findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.page().requireView().findViewById<View>(id).performClick().also { idle() }

    private fun visibility(id: Int) = activity.page().requireView().findViewById<View>(id).visibility

    @Before
    fun startSession() {
        shadowOf(sensorManager).addSensor(sensor)
        val service = Robolectric.buildService(TodayStepService::class.java).create().get()
        // Binding to TodayStepService hands out this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TodayStepService::class.java), service.onBind(null))
        sensorTotal(1000f) // the counter's total when the service starts
        sensorTotal(1010f) // 10 steps before the session
        activity = launchMain()
        activity.tap(R.id.nav_running)
        // Opening the page starts the step service.
        assertEquals(TodayStepService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun showsTheFiguresOfTheStepsOfTheSession() {
        // 1110 minus 1010 gives 100 session steps.
        sensorTotal(1110f)
        poll()
        assertEquals("72.00", text(R.id.running_speed)) // 100 steps x 0.6 m x 1.2
        // 100 steps times 0.6 m is 60 m, shown in km as 0.06.
        assertEquals("0.06", text(R.id.running_long))
        // At 0.5 s per step, 100 steps show as 00:50 and 4.0 kcal.
        assertEquals("00:50", text(R.id.running_time))
        assertEquals("4.0", text(R.id.running_kcal))
    }

    @Test
    fun pauseHoldsTheTotalsGoOnResumesAndStopGoesBack() {
        sensorTotal(1110f)
        poll()
        click(R.id.running_suspend)
        // Pausing swaps the pause button for resume and stop.
        assertEquals(View.GONE, visibility(R.id.running_suspend))
        assertEquals(View.VISIBLE, visibility(R.id.running_goon))
        assertEquals(View.VISIBLE, visibility(R.id.running_stop))

        sensorTotal(1210f)
        poll()
        // While paused, the 100 steps up to 1210 change neither distance nor speed.
        assertEquals("0.06", text(R.id.running_long))
        assertEquals("72.00", text(R.id.running_speed))

        click(R.id.running_goon)
        assertEquals(View.GONE, visibility(R.id.running_stop))
        sensorTotal(1260f)
        poll()
        // 150 steps walked while running; the 100 of the pause are left out
        assertEquals(listOf("0.09", "01:15", "6.0", "36.00"),
            listOf(R.id.running_long, R.id.running_time, R.id.running_kcal, R.id.running_speed).map { text(it) })

        click(R.id.running_stop)
        // Stop returns to the root route, where the running tab shows ZyRunFragment again.
        assertEquals("", activity.router.currentLocation)
        assertTrue(activity.page() is ZyRunFragment)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size) // the page let go of the step service
        // The running tab then opens a new ZyRunningFragment, and another tab shows ZyRunFragment.
        activity.tap(R.id.nav_running)
        assertTrue(activity.page() is ZyRunningFragment)
        activity.tap(R.id.nav_pottery)
        assertTrue(activity.page() is ZyRunFragment)
    }
}
