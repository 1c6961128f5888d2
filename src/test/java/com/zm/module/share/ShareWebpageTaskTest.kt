/*
 * Runs ShareWebpageTask with WXAPIFactory statically mocked, so createWXAPI returns a Mockito
 * IWXAPI that collects every SendMessageToWX.Req. It checks the request's scene, URL, texts and
 * thumbnail size, with a readable and an unreadable thumbnail. It also checks that
 * BitmapCompressor keeps an encoding within a byte limit. Native graphics mode makes Bitmap encode
 * and decode produce real bytes.
 */
package com.zm.module.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.bravavik.android.util.BitmapCompressor
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyBoolean
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import java.io.File
import java.util.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareWebpageTaskTest {

    /**
     * The fixed seed 7 gives the same pixels every run. Random noise compresses poorly, so the
     * byte limits are actually exercised.
     */
    private fun noise(size: Int): Bitmap {
        val random = Random(7)
        val pixels = IntArray(size * size) { Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)) }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /** Runs the task with the WeChat API (WeChat itself is not on this machine) recording what it is sent. */
    private fun share(url: String, thumbUrl: String): List<SendMessageToWX.Req> {
        val sent = ArrayList<SendMessageToWX.Req>()
        val api = mock(IWXAPI::class.java)
        // Each request is recorded, and false is returned to the task.
        `when`(api.sendReq(any())).thenAnswer { sent.add(it.getArgument(0)); false }
        // The static mock exists only inside use and is closed after run, so later tests get the
        // real factory.
        mockStatic(WXAPIFactory::class.java).use { factory ->
            factory.`when`<IWXAPI> { WXAPIFactory.createWXAPI(any(), anyString(), anyBoolean()) }.thenReturn(api)
            ShareWebpageTask(url, "title", "desc", thumbUrl).run()
        }
        return sent
    }

    @Test
    fun sharesTheWebpageWithASmallThumbnail() {
        val file = File.createTempFile("thumb", ".png")
        file.outputStream().use { noise(400).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The thumbnail is a 400 by 400 noise PNG passed as a file URI.
        val sent = share("https://h5.app.example/p", file.toURI().toString())
        val req = sent.single()
        assertTrue(req.transaction.startsWith("webpage"))
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("https://h5.app.example/p", (req.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("title", req.message.title)
        assertEquals("desc", req.message.description)
        // The thumbnail is present but no more than 32768 bytes.
        assertTrue(req.message.thumbData.size in 1..32768)

        // A thumbnail path that cannot be read still shares the page, just with null thumbData.
        val unread = share("https://h5.app.example/q", "file:/no/such/file.png").single()
        assertEquals("https://h5.app.example/q", (unread.message.mediaObject as WXWebpageObject).webpageUrl)
        assertNull(unread.message.thumbData)
    }

    @Test
    fun encodedBitmapKeepsToTheByteLimit() {
        // A 1000 by 1000 noise bitmap must fit in 32768 bytes and still decode.
        val bytes = BitmapCompressor.compress(noise(1000), 32768)!!
        assertTrue(bytes.size <= 32768)
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }
}
