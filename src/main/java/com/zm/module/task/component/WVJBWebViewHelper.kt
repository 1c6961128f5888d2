/*
 * Helpers that act directly on a WVJBWebView: conditional loading, reload, and setting its chrome
 * and page clients, where each setter replaces the client set before.
 */
package com.zm.module.task.component

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import wendu.webviewjavascriptbridge.WVJBWebView

object WVJBWebViewHelper {
    fun loadUrl(webview: WVJBWebView, url: String, bundle: Bundle?, reload: Boolean) {
        // Loads only when reload is true; otherwise the web view keeps whatever it has already
        // loaded.
        if (reload) {
            webview.loadUrl(url)
        }
    }

    fun refreshWebView(webview: WVJBWebView) {
        webview.reload()
    }

    fun registerWebChromeClient(fragment: Fragment, webview: WVJBWebView, client: WebChromeClient) {
        webview.webChromeClient = client
    }

    fun registerHandler(fragment: Fragment, webview: WVJBWebView, rootView: ViewGroup, client: WebViewClient) {
        webview.webViewClient = client
    }
}
