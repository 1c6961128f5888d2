package utils

import android.content.Context

/**
 * Resource ids looked up by name in the app's package (0 without a context).
 */
object ResUtils {
    /**
     * 0 is never a valid resource id, so callers can test for it.
     */
    fun getLayoutRes(context: Context?, name: String): Int =
        context?.let { com.bravavik.android.util.ResUtils.getLayoutId(it, name) } ?: 0

    fun getIdRes(context: Context?, name: String): Int =
        context?.let { com.bravavik.android.util.ResUtils.getId(it, name) } ?: 0
}
