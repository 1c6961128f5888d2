/*
 * Shared helper for the game tests. launch quits any previous Context session, sets up a new
 * GameActivity, optionally enters, and runs the looper. It then clears the recorded scripts, so a
 * test sees only what it triggers. events turns each recorded emit script into "name type-or-code
 * payload".
 */
package com.zm.game

import android.os.Looper
import com.zm.game.android.Context
import com.zm.game.android.GameActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts GameActivity and reads what reached the JS bridge stand-in, as "event type [payload]". */
object GameKit {
    /**
     * One list shared by every test, which is why launch clears it.
     */
    val scripts = Cocos2dxJavascriptJavaBridge.scripts

    fun launch(enter: Boolean = true) = Robolectric.buildActivity(GameActivity::class.java).also {
        // Quitting before setup clears session state left over from an earlier test.
        Context.quit()
        it.setup()
        if (enter) Context.enter()
        idle()
        scripts.clear()
    }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun events(): List<String> = scripts.map {
        // Expects the exact emit('name', JSON.parse('json')) shape; `!!` fails the test on any
        // other script.
        val (name, json) = Regex("emit\\('(.*?)', JSON.parse\\('(.*)'\\)\\)").find(it)!!.destructured
        val event = JSONObject(json)
        // Missing parts are dropped and "code" stands in when "type" is absent, so a back key
        // gives "keydown:4 4".
        listOfNotNull(name, event.opt("type") ?: event.opt("code"), event.opt("payload")).joinToString(" ")
    }
}
