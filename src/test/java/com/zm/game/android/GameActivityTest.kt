/*
 * Tests GameActivity through GameKit. It covers the GL surface and splash, hiding the splash on
 * enter, forwarding keys to the script, hiding the status bar on play, and which instance Context
 * keeps registered. It also covers how EventSystem.emit is held back before enter and after exit,
 * and how it escapes names and payloads.
 */
package com.zm.game.android

import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import com.zm.game.GameKit
import com.zm.game.GameKit.idle
import com.zm.game.GameKit.scripts
import com.zm.game.cocos.EventSystem
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    @Test
    fun launchEnterAndKeysReachTheScript() {
        val game = GameKit.launch(enter = false)
        val activity = game.get()
        // The game layer's first child is the Cocos2dx GL surface.
        assertTrue(activity.gameLayer.getChildAt(0) is Cocos2dxGLSurfaceView)
        assertEquals(View.VISIBLE, activity.splashLayer.visibility)
        Context.enter()
        idle()
        // The splash stays visible after launch without enter and goes away once Context.enter
        // runs.
        assertEquals(View.GONE, activity.splashLayer.visibility)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        // Each key event becomes its own emit, named keydown: or keyup: plus the key code, with
        // the code also in the payload.
        assertEquals(
            listOf("\$event.emit('keydown:4', JSON.parse('{\"code\":4}'))", "\$event.emit('keyup:4', JSON.parse('{\"code\":4}'))"),
            scripts)
        assertTrue(activity.isFinishing) // a back press and release goes back once
        // The status bar stays visible until Context.play hides it.
        assertTrue(activity.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars()))
        Context.play()
        idle()
        assertFalse(activity.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars()))
        // A second, non-root instance that ends leaves the game's activity registered.
        Robolectric.buildActivity(GameActivity::class.java).apply { shadowOf(get()).setIsTaskRoot(false) }
            .setup().destroy()
        // Destroying the second instance does not replace or clear the registered activity.
        assertSame(activity, Context.activity)
        game.destroy()
        // Destroying the game's own activity unregisters it.
        assertNull(Context.activity)
        EventSystem.emit("late", 1)
        Context.enter()
        idle()
        // The emit made after destroy was neither sent nor kept to send after the next enter; only
        // the two key scripts remain.
        assertEquals(2, scripts.size)
    }

    @Test
    fun emitDropsBeforeEnterAndAfterExitAndEscapes() {
        GameKit.launch(enter = false)
        // Emits before enter are dropped, not queued.
        EventSystem.emit("early", null)
        idle()
        assertTrue(scripts.isEmpty())
        Context.enter()
        idle()
        EventSystem.emit("it's", JSONObject().put("s", "a'b\\c"))
        EventSystem.emit("none", null)
        idle()
        // The JSON text of a'b\c escapes the backslash once. The script then escapes each ' as \'
        // and each backslash again, so the one backslash becomes four. A null payload is sent as
        // {}.
        assertEquals(
            listOf("\$event.emit('it\\'s', JSON.parse('{\"s\":\"a\\'b\\\\\\\\c\"}'))", "\$event.emit('none', JSON.parse('{}'))"),
            scripts)
        Context.exit()
        idle()
        EventSystem.emit("late", null)
        idle()
        // After exit, emits are dropped again.
        assertEquals(2, scripts.size)
    }
}
