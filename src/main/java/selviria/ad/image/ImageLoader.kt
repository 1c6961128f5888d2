package selviria.ad.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bravavik.android.log.AdLogger
import java.io.FileInputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoader {

    /**
     * Loads the image at url (a url such as file:/... or a file path) off the main thread and
     * sets it on the view; the view gets no image when loading fails.
     */
    fun loadImage(view: ImageView, url: String?) {
        // The load belongs to no lifecycle, so it can finish after the view has left the screen.
        GlobalScope.launch(Dispatchers.Main) {
            val bitmap = withContext(Dispatchers.IO) { url?.let { decode(it) } }
            view.setImageBitmap(bitmap)
        }
    }

    private fun decode(url: String): Bitmap? = try {
        // Anything containing ":/" opens as a URL, such as "file:/a.png" or an https address; any
        // other string opens as a file path.
        val input = if (url.contains(":/")) URL(url).openStream() else FileInputStream(url)
        input.use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        // MalformedURLException is an IOException, so a bad url also ends here.
        AdLogger.e("image $url: $e")
        null
    }
}
