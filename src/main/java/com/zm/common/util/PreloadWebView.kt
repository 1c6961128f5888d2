package com.zm.common.util

import android.content.Context
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * One web view created ahead of the page that shows it. Until something loads it, its url is null
 * and pages use their own web view.
 */
class PreloadWebView private constructor() {
    private var webView: WVJBWebView? = null

    /** Whether a page that takes over the preloaded web view loads its url again. */
    var isReload = false

    fun getWebView(context: Context?): WVJBWebView {
        // Built once, on the first call, from the application context so the cached view holds no
        // activity; the `!!` can only throw on that first call.
        return webView ?: WVJBWebView(context!!.applicationContext).also { webView = it }
    }

    companion object {
        private val instance = PreloadWebView()

        fun getInstance(): PreloadWebView = instance
    }
}
