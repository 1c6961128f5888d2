// Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib.Utils): keeps the game activity.
package org.cocos2dx.lib

import android.annotation.SuppressLint
import android.app.Activity

@SuppressLint("StaticFieldLeak")
object Utils {
    private var activity: Activity? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }
}
