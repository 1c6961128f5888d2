/*
 * Stand-in for the Umeng analytics service: page start/end are recorded as log lines.
 */
package com.umeng.analytics

import android.util.Log

object MobclickAgent {
    @JvmStatic
    fun onPageStart(page: String) {
        Log.i("MobclickAgent", "page start: $page")
    }

    @JvmStatic
    fun onPageEnd(page: String) {
        Log.i("MobclickAgent", "page end: $page")
    }
}
