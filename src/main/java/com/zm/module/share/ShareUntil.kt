package com.zm.module.share

import java.net.URL
import java.util.concurrent.atomic.AtomicLong

object ShareUntil {
    private val sequence = AtomicLong()

    /**
     * The bytes at url (http(s): or file:), or null when they cannot be read.
     */
    fun loadImageBytes(url: String): ByteArray? {
        return try {
            URL(url).openStream().use { it.readBytes() }
        } catch (e: Exception) {
            // Any failure, such as a bad url, no network or a missing file, gives null instead of
            // throwing.
            null
        }
    }

    /**
     * The type plus a value unique to this call, so WeChat's answer can be matched to the request.
     */
    fun buildTransaction(type: String): String {
        // The counter keeps two calls in the same millisecond apart: "img" at 1000 ms gives
        // "img1000_1", then "img1000_2".
        return type + System.currentTimeMillis() + "_" + sequence.incrementAndGet()
    }
}
