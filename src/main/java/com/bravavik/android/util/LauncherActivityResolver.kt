package com.bravavik.android.util

import android.content.Context

object LauncherActivityResolver {
    /**
     * The class name of the package's MAIN/LAUNCHER activity, "" when it has none.
     */
    fun getLauncherActivityName(context: Context): String {
        // A package without a launch intent yields null here, hence the fallback.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.component?.className ?: ""
    }
}
