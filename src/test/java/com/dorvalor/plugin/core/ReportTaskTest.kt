/*
 * Runs ReportTask synchronously against a local ReportServer and inspects the content object of
 * the report, if one was sent. The task is given a ResponseListener built from a new
 * ActionReceiver, an action type, content, the setting, event id "e1" and extra. The setting is
 * put into SettingCache before the server starts. The tests cover results carrying info, results
 * with neither data nor info, and content or extra that is not JSON.
 */
package com.dorvalor.plugin.core

import com.bravavik.android.common.SettingCache
import com.bravavik.android.model.EventResult
import com.bravavik.android.setting.SettingManager
import com.bravavik.backend.ReportServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class ReportTaskTest {
    private val setting = SettingManager.getInstance(RuntimeEnvironment.getApplication()).setting!!
    private lateinit var server: ReportServer

    @Before fun start() {
        SettingCache.getInstance().update(setting)
        server = ReportServer.start(URI(setting.serverUrl).port)
    }

    @After fun stop() = server.stop()

    // Runs the task on this thread; the report, if any, has reached the backend when it returns.
    private fun report(result: EventResult?, type: Int = 0, content: String? = """{"a":"b"}""",
                       extra: String? = "{}"): JSONObject? {
        ReportTask(ResponseListener(ActionReceiver(), type, content, setting, "e1", extra), result).run()
        // The untimed poll returns null at once when nothing arrived, which is how the
        // send-nothing cases are detected.
        return server.reports.poll()?.getJSONObject("content")
    }

    private fun info(type: Int, content: String) =
        EventResult().apply { info = EventResult.Info().also { it.type = type; it.content = content } }

    /**
     * An info result is reported as type 10001 with i_t copied from info.type. i_al carries the
     * info content Base64-encoded, and the fields of the sent content, here a, are merged in.
     */
    @Test fun infoGivesType10001AndBase64Content() {
        val content = report(info(5, "hello"))!!
        assertEquals(10001, content.getInt("type"))
        assertEquals(5, content.getInt("i_t"))
        assertEquals("aGVsbG8=", content.getString("i_al"))
        assertEquals("b", content.getString("a"))
        // Unlike the report built in ActionReceiverTest, this content has no setting_id.
        assertFalse(content.has("setting_id"))
        // An empty info content leaves i_al out rather than sending an empty value.
        assertFalse(report(info(6, ""))!!.has("i_al"))
    }

    @Test fun noDataNoInfoIsReportedOnlyForActionTypes18To20() {
        // A null result with type 17 and an empty result with type 21 both send nothing.
        assertNull(report(null, 17))
        assertNull(report(EventResult(), 21))
        // For types 18, 19 and 20 an empty result still sends the content unchanged.
        for (type in 18..20) assertEquals("""{"a":"b"}""", report(EventResult(), type).toString())
    }

    @Test fun nonJsonContentOrExtraSendsNothing() {
        val result = EventResult().apply { data = JSONObject().put("x", 1) }
        // Content that is not JSON, missing content, or extra that is not JSON each stops the
        // report.
        assertNull(report(result, content = "title"))
        assertNull(report(result, content = null))
        assertNull(report(result, extra = "pkg"))
        // With valid inputs the result data is merged into the content, and x arrives as the
        // string "1".
        assertEquals("1", report(result)!!.get("x"))
    }
}
