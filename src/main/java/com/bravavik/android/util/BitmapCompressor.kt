package com.bravavik.android.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapCompressor {
    /**
     * The bitmap as JPEG of at most maxBytes: the quality is lowered first, then the bitmap is
     * halved until it fits. Null when there is no bitmap.
     */
    fun compress(bitmap: Bitmap?, maxBytes: Int): ByteArray? {
        var current = bitmap ?: return null
        while (true) {
            // Tries qualities 90, 70, 50, 30 and 10; the bitmap is halved only if 10 is still too
            // big.
            for (quality in 90 downTo 10 step 20) {
                val out = ByteArrayOutputStream()
                current.compress(Bitmap.CompressFormat.JPEG, quality, out)
                if (out.size() <= maxBytes) return out.toByteArray()
            }
            // Halving turns 1000x600 into 500x300; each side stays at least 1 px.
            current = Bitmap.createScaledBitmap(current, maxOf(1, current.width / 2), maxOf(1, current.height / 2), true)
        }
    }
}
