/*
 * Shares a web page to a WeChat chat when run, building the message from the url, title and
 * description. A thumbnail is added only when thumbUrl is non-empty and its bytes load. It is then
 * decoded and compressed with a limit of 32768 before it becomes thumbData. Each run creates and
 * registers a new WeChat API instance to send the request.
 */
package com.zm.module.share

import android.graphics.BitmapFactory
import com.bravavik.android.util.BitmapCompressor
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zm.common.BaseApplication

class ShareWebpageTask(private val webpageUrl: String, private val title: String, private val description: String, private val thumbUrl: String) : Runnable {

    override fun run() {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        if (thumbUrl.isNotEmpty()) {
            val thumBuf = ShareUntil.loadImageBytes(thumbUrl)
            if (thumBuf != null) {
                val thumb = BitmapFactory.decodeByteArray(thumBuf, 0, thumBuf.size)
                msg.thumbData = BitmapCompressor.compress(thumb, 32768)
            }
        }

        val req = SendMessageToWX.Req()
        req.transaction = ShareUntil.buildTransaction("webpage")
        req.message = msg
        // WXSceneSession targets a chat rather than Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession

        val api = WXAPIFactory.createWXAPI(BaseApplication.app, "", true)
        api.registerApp("")
        api.sendReq(req)
    }
}
