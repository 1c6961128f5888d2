// Stand-in for the Cocos2d-x engine's JS bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge):
// there is no JS engine here, so each script string is kept (in order) and logged.
package org.cocos2dx.lib

import android.util.Log

object Cocos2dxJavascriptJavaBridge {
    val scripts = mutableListOf<String>()

    /**
     * This returns nothing, unlike the engine's native evalString, which returns an int.
     */
    fun evalString(js: String) {
        scripts.add(js)
        Log.i("Cocos2dxJsBridge", js)
    }
}
