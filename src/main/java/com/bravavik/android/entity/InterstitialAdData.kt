package com.bravavik.android.entity

/**
 * An interstitial image ad: the image's url and its size as "width*height".
 */
class InterstitialAdData(private val url: String?, private val size: String?) {

    fun imageUrl(): String? = url

    /**
     * Returned as stored; the "width*height" text is neither parsed nor checked.
     */
    fun adSize(): String? = size
}
