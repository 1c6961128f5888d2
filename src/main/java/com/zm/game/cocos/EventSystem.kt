/*
 * Sends named events to the script side by evaluating a $event.emit call through the Cocos
 * JavaScript bridge, inside Context.runIfEntered. The code-based overloads put a code and an
 * optional int or string payload into a JSON object and pass it to the JSONObject overload. If
 * building that object throws a JSONException, the error is only printed and no event is sent.
 */
package com.zm.game.cocos

import com.zm.game.android.Context
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONException
import org.json.JSONObject

object EventSystem {
    fun emit(event: String, json: JSONObject?) {
        Context.runIfEntered {
            // A null object becomes an empty object literal, so JSON.parse still gets valid input.
            val payload = json?.toString() ?: "{}"
            val js = String.format("\$event.emit('%s', JSON.parse('%s'))", escapeJs(event), escapeJs(payload))
            Cocos2dxJavascriptJavaBridge.evalString(js)
        }
    }

    fun emit(event: String, code: Int) {
        try {
            val obj = JSONObject()
            obj.put("code", code)
            emit(event, obj)
        } catch (error: JSONException) {
            error.printStackTrace();
        }
    }

    fun emit(event: String, code: Int, payload: Int) {
        try {
            val obj = JSONObject()
            obj.put("code", code)
            obj.put("payload", payload)
            emit(event, obj)
        } catch (error: JSONException) {
            error.printStackTrace();
        }
    }

    fun emit(event: String, code: Int, payload: String) {
        try {
            val obj = JSONObject()
            obj.put("code", code)
            obj.put("payload", payload)
            emit(event, obj)
        } catch (error: JSONException) {
            error.printStackTrace();
        }
    }

    // 转义后放入单引号包裹的 JS 字符串
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")
}
