package com.android.sdk.lib.common.util

import android.content.res.Resources

object ScreenUtils {

    /**
     * Width of the current display in pixels.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Uses the system display density rather than a context's: 10 dp at density 2.75 gives 27.5
     * px.
     */
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
