/*
 * Exercises the action broadcast receiver end to end under Robolectric. Before each test a
 * ReportServer listens on the port taken from the setting's serverUrl, so reports go to this local
 * server. Each broadcast carries extras under the key names the setting defines, and the main
 * looper is run so the receiver gets them. The reports then arrive in the server's queue. One test
 * checks that a single report merges the sent content, extra and event id, and the other rewrites
 * the setting to show which cases send nothing.
 */
package com.dorvalor.plugin.core

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import com.bravavik.android.setting.SettingManager
import com.bravavik.backend.ReportServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class ActionReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The `!!` makes constructing the test class fail outright if SettingManager has no setting
     * loaded.
     */
    private val setting = SettingManager.getInstance(app).setting!!
    private lateinit var server: ReportServer

    @Before fun start() { server = ReportServer.start(URI(setting.serverUrl).port) }

    @After fun stop() = server.stop()

    private fun broadcast(eventId: String) {
        app.sendBroadcast(Intent("com.dorvalor.plugin.ACTION_EVENT")
            .putExtra("title", "hi").putExtra("package_name", "com.x")
            .putExtra(setting.contentKey, """{"title":"hi","ad":"mine"}""")
            .putExtra(setting.eventIdKey, eventId).putExtra(setting.ctKey, "1234")
            .putExtra(setting.extraJsonKey, """{"pkg":"com.x"}""").putExtra(setting.actionTypeKey, 3))
        // Idling the main looper delivers the broadcast before this returns. The report itself is
        // read with a timed poll, so it may reach the server later.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // An updated setting in the files dir, which SettingManager prefers to the shipped one.
    private fun override(change: JSONObject.() -> Unit) =
        File(app.filesDir, SettingManager.FILE_NAME).writeText(JSONObject(
            app.assets.open(SettingManager.FILE_NAME).reader().readText()).apply(change).toString())

    @Test fun allowedActionSendsOneMergedReport() {
        broadcast("e7")
        // Waits up to ten seconds for the first report; `!!` fails the test if none came.
        val report = server.reports.poll(10, SECONDS)!!
        assertEquals("e7", report.getString("event_id"))
        assertEquals("com.x", report.getJSONObject("extra").getString("pkg"))
        val content = report.getJSONObject("content")
        assertEquals("hi", content.getString("title"))
        // The sent ad value "mine" does not survive: the report holds "ad-" followed by the event
        // id.
        assertEquals("ad-e7", content.getString("ad"))
        // ct_len is the length of the ctKey extra "1234", stored as the string "4", not a number.
        assertEquals("4", content.get("ct_len"))
        assertEquals(setting.settingId, content.getString("setting_id"))
        // An empty 500 ms poll shows that the broadcast produced exactly one report.
        assertNull(server.reports.poll(500, MILLISECONDS))
    }

    @Test fun unlistedActionNoActionsOrTestDeviceWithSwitchOffSendNothing() {
        // Each override starts again from the shipped asset and applies only its own change, so
        // this later call restores the shipped actions list and changes only check_switch.
        override { put("actions", JSONArray().put("com.dorvalor.plugin.OTHER")) }
        broadcast("unlisted")
        override { put("actions", JSONArray()) }
        broadcast("no-actions")
        // The debuggable flag stays set for the rest of this test, so it applies to both the
        // switch-off and switch-on broadcasts.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        override { put("check_switch", 0) }
        broadcast("switch-off")
        override { put("check_switch", 2) }
        broadcast("switch-on")
        // The queue keeps arrival order, so getting "switch-on" first proves that none of the
        // three earlier broadcasts sent a report.
        assertEquals("switch-on", server.reports.poll(10, SECONDS)!!.getString("event_id"))
    }
}
