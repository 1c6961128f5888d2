/*
 * Shows a tab page in a bridge-enabled web view. It reuses a preloaded web view when that view's
 * URL contains the routed url, and otherwise uses the one from the layout. onCreateView chooses
 * the web view and keeps the inflated tree. onActivityCreated then configures the web view, loads
 * the page, wires the refresh and WeChat-bind observers and installs a client that swaps to a
 * network-error panel when a load fails. Progress callbacks drive the progress bar and show the
 * web view again once a load completes with the panel hidden.
 */
package com.zm.module.task.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.google.android.material.appbar.AppBarLayout
import com.bravavik.android.helper.SdkHelper
import com.bravavik.android.stats.EventReporter
import com.umeng.analytics.MobclickAgent
import com.zm.common.TabFragment
import com.zm.common.util.LogUtils
import com.zm.common.util.PreloadWebView
import com.zm.module.task.R

import kotlin.jvm.JvmField

import livedata.RefreshPageLiveData
import livedata.WxBindStateLiveData

import wendu.webviewjavascriptbridge.WVJBWebView

class ActiveFragment : TabFragment() {
    /**
     * Inflated once and returned again by every later onCreateView, so the web view inside it
     * outlives view recreation.
     */
    private lateinit var groupView: ViewGroup
    /**
     * Set in onCreateView to either the preloaded web view or webview_real; the other lifecycle
     * methods check isInitialized before using it.
     */
    private lateinit var webview: WVJBWebView

    @Autowired
    @JvmField
    var url: String = ""
    /**
     * Passed to the helper's loadUrl: true for the layout web view, or the preload's own flag for
     * a reused one.
     */
    private var reload = true

    override val pageName: String
        get() = "ll_page"


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //收到通知后刷新页面
        RefreshPageLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            WVJBWebViewHelper.refreshWebView(webview)
        })

        //绑定微信结果回调提示
        WxBindStateLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Results are handled only while resumed. A null or non-zero errorCode is a failure,
            // toasted only if this page is the router's current location; success reloads the
            // page.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it.errorCode == null || it.errorCode != 0) {
                    if (router.currentLocation == "/module_task/active")
                        toast(it.errorMessage)
                } else {
                    WVJBWebViewHelper.refreshWebView(webview)
                    toast("绑定微信成功！")
                }
            }
        })
        val bundle = arguments

        // Settings and the chrome client go in before loadUrl, so the first load already uses
        // them.
        initWebView()
        WVJBWebViewHelper.loadUrl(webview, url, bundle, reload)
        // A true no_bar argument hides the app bar; missing arguments or a missing flag keep it.
        if (bundle?.getBoolean("no_bar", false) == true) {
            requireView().findViewById<AppBarLayout>(R.id.app_bar).visibility = View.GONE
        }
        // Both error overloads show the error panel, so either callback path leads to the same
        // view.
        WVJBWebViewHelper.registerHandler(this, webview, requireView().findViewById<CoordinatorLayout>(R.id.root_view), object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                LogUtils.tag("ActiveFragmentTag").d("showErrorView1")
                showErrorView()
            }
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                LogUtils.tag("ActiveFragmentTag").d("url = ${request!!.url}")
                return super.shouldInterceptRequest(view, request)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                LogUtils.tag("ActiveFragmentTag").d("showErrorView2")
                showErrorView()
            }
        })
        // Sets the initial bar state: a preloaded page at 90 hides it, a fresh load at 0 shows it.
        requireView().findViewById<ProgressView>(R.id.progressView)!!.visibility = if (webview.progress < 80) View.VISIBLE else View.GONE
        initClicks()
    }

    private fun initClicks() {
        val clNetError = requireView().findViewById<ConstraintLayout>(R.id.clNetError)
        // Retry hides the panel and reloads only when online; offline it just toasts and the panel
        // stays.
        clNetError.setOnClickListener {
            EventReporter.report("user_action", listOf("null", "off_network_page_click", "null", "null"))
            if (SdkHelper.isNetworkOnline()) {
                clNetError.visibility = View.GONE
                requireView().findViewById<ProgressView>(R.id.progressView)?.visibility = View.VISIBLE
                WVJBWebViewHelper.refreshWebView(webview)
            } else {
                toast(R.string.tip_net_error)
            }
        }
    }

    private fun initWebView() {
        // Without an attached context, the web view keeps its default settings and chrome client.
        if (context != null) {
            WVJBWebViewHelper.registerWebChromeClient(this, webview, MyWebCromeClient())
            val webSettings = webview.settings
            webSettings.allowFileAccess = true
            //设置启用缓存模式
            webSettings.setAppCacheEnabled(true)

            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    inner class MyWebCromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            val progressView = this@ActiveFragment.view?.findViewById<ProgressView>(R.id.progressView)
            // At 100 the bar hides, and below that it only takes the new value, so a reload must
            // make it visible again, as the retry click does.
            if (newProgress == 100) {
                if (progressView!=null){progressView.visibility = View.GONE}
            } else {
                if (progressView!=null){progressView.setProgress(newProgress)}
            }
            // Reverses showErrorView's hiding of the web view only after the panel is dismissed
            // and a load finishes, so a failed load stays behind the panel.
            if (webview.visibility == View.GONE && requireView().findViewById<ConstraintLayout>(R.id.clNetError).visibility == View.GONE && newProgress == 100) {
                webview.visibility = View.VISIBLE
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    private fun showErrorView() {
        EventReporter.report("user_action", listOf("null", "off_network_page_show", "null", "null"))
        val clNetError = requireView().findViewById<ConstraintLayout>(R.id.clNetError)
        clNetError.visibility = View.VISIBLE
        webview.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and the choice of web view happen only on the first call.
        if (!this::groupView.isInitialized) {
            groupView = inflater.inflate(R.layout.fragment_task_active, container, false) as ViewGroup
            val webviewReal = groupView.findViewById<WVJBWebView>(R.id.webview_real)
            webview = PreloadWebView.getInstance().getWebView(activity)
            val preloadUrl = webview.url

            // For example, a preloaded URL of a/b?x=1 contains a url of a/b, so the preloaded web
            // view is reused.
            if (preloadUrl == null || !preloadUrl.contains(url)) {
                webview = webviewReal
                reload = true
            } else {
                // The preloaded web view takes the layout view's place, with the same scrolling
                // behavior under the app bar.
                groupView.removeView(webviewReal)
                val params = CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.behavior = AppBarLayout.ScrollingViewBehavior()
                groupView.addView(webview, params)
                // A reused page may already be loaded, so the preload decides whether loadUrl
                // reloads it.
                reload = PreloadWebView.getInstance().isReload
            }
        }
        return groupView
    }

    // The view and its web view are kept for the next onCreateView, so the web view ends with
    // the fragment.
    override fun onDestroy() {
        super.onDestroy()
        if (this::webview.isInitialized) {
            webview.destroy()
        }
    }

    override fun onBackPressed(): Boolean {
        if (this::webview.isInitialized) {
            val url = webview.url ?: ""
            // On this host the back press is consumed, and the router goes back only when the
            // page's clickBack handler answers "0".
            if (url.startsWith("https://h5.app.example")) {
                webview.callHandler("clickBack", null) {
                    if (it == "0") {
                        router.back()
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // The web view pauses and resumes with the fragment. The analytics page-end and page-start
        // calls pair on the class's simple name.
        if (this::webview.isInitialized) {
            webview.onPause()
        }

        //友盟埋点
        MobclickAgent.onPageEnd(ActiveFragment::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        if (this::webview.isInitialized) {
            webview.onResume()
        }
        //友盟埋点
        MobclickAgent.onPageStart(ActiveFragment::class.java.simpleName)
    }

    private val PERMISSIONS_REQUEST_CODE = 1
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 is handled, and the handling is a toast of how many permissions were
        // asked for.
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return
        }
        toast(permissions.size.toString())
    }
}
