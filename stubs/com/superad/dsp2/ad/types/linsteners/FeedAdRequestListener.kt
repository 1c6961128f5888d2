// Stand-in for the DSP2 ad network SDK's feed ad request callback.
package com.superad.dsp2.ad.types.linsteners

import com.superad.dsp2.ad.types.FeedAd

interface FeedAdRequestListener {
    fun onAdResponse(ads: List<FeedAd>)

    fun onError(code: Int, message: String)

    fun onTimeOut()
}
