/*
 * Keeps one process-wide reference to the running GameActivity and a flag for whether the game has
 * entered, and forwards lifecycle calls to that activity. launch must run first: until then, and
 * after quit, every forwarding call does nothing because the activity is null.
 */
package com.zm.game.android

import android.annotation.SuppressLint
import com.bravavik.android.log.Logger

object Context {

    var isEntered = false
    @SuppressLint("StaticFieldLeak")
    var activity: GameActivity? = null

    fun launch(from: GameActivity) {
        Logger.info("launch")
        activity = from
    }

    fun enter() {
        Logger.info("enter")
        runOnUiThread {
            isEntered = true
            activity?.onEnter()
        }
    }

    fun play() {
        Logger.info("play")

        runOnUiThread {
            activity?.onPlay()
        }
    }

    fun quit() {
        Logger.info("quit")
        activity = null
        isEntered = false
    }

    fun exit() {
        Logger.info("exit")

        runOnUiThread {
            isEntered = false
            activity?.onExit()
        }
    }

    fun login() {
        Logger.info("login")
    }

    fun logout() {
        Logger.info("logout")
    }

    fun runOnUiThread(action: () -> Unit) {
        activity?.runOnUiThread(action)
    }

    fun runIfEntered(action: () -> Unit) {
        // isEntered is only set inside the UI-thread block queued by enter, so a call made right
        // after enter may still see false and drop the action.
        if (isEntered)
            runOnGlThread(action)
    }

    fun runOnGlThread(action: () -> Unit) {
        activity?.runOnGLThread(action)
    }
}
