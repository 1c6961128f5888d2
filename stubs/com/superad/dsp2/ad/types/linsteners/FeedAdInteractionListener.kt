// Stand-in for the DSP2 ad network SDK's feed ad event callback (empty defaults: callers override some).
package com.superad.dsp2.ad.types.linsteners

import com.superad.dsp2.ad.types.FeedAd

interface FeedAdInteractionListener {
    fun onCached(ad: FeedAd) {}

    fun onCachedError(ad: FeedAd, msg: String) {}

    fun onAdShow(ad: FeedAd) {}

    fun onAdClick(ad: FeedAd) {}
}
