/*
 * Stand-in for the JS-bridge WebView library (wendu.webviewjavascriptbridge), which no registry
 * serves: only the members this app calls, plus the JavaScript interface the page replies through.
 */
package wendu.webviewjavascriptbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled")
open class WVJBWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private val callbacks = HashMap<Int, (Any?) -> Unit>()
    private var lastCallId = 0

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    /**
     * Calls the page's handler; the page answers through WVJBInterface.onReturn(id, value), and the
     * answer reaches callback on the main thread.
     */
    fun callHandler(handlerName: String, data: Any?, callback: (Any?) -> Unit) {
        val id = ++lastCallId
        callbacks[id] = callback
        val args = JSONObject.wrap(data)?.let { if (it is String) JSONObject.quote(it) else it.toString() } ?: "null"
        evaluateJavascript("window.WebViewJavascriptBridge.callHandler(${JSONObject.quote(handlerName)}, $args, $id)", null)
    }

    inner class Bridge {
        @JavascriptInterface
        fun onReturn(id: Int, value: String?) {
            post { callbacks.remove(id)?.invoke(value) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "WVJBInterface"
    }
}
