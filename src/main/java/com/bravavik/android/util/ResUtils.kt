/*
 * All three lookups go through getResId, which asks Resources.getIdentifier by name and type in
 * the app's own package; a name that is not found gives 0.
 */
package com.bravavik.android.util

import android.content.Context

/**
 * Resource ids looked up by name in the app's package.
 */
object ResUtils {

    fun getStyleId(context: Context, name: String): Int = getResId(context, name, "style")

    fun getLayoutId(context: Context, name: String): Int = getResId(context, name, "layout")

    fun getId(context: Context, name: String): Int = getResId(context, name, "id")

    private fun getResId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
