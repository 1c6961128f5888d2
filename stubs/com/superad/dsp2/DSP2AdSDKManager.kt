// Stand-in for the DSP2 ad network SDK's entry point (com.superad.dsp2.DSP2AdSDKManager): no ad server here,
// every answer is made locally and posted on the main looper.
package com.superad.dsp2

import android.os.Handler
import android.os.Looper
import com.superad.dsp2.ad.types.FeedAd
import com.superad.dsp2.ad.types.linsteners.FeedAdRequestListener

object DSP2AdSDKManager {
    const val CODE_INVALID_POS = 40001

    /**
     * Stand-in setting: when set, FeedAd.cache() fails with this message (as the SDK does when the
     * creative cannot be stored).
     */
    var cacheFailure: String? = null

    internal val main = Handler(Looper.getMainLooper())

    fun createAdNative(): AdNative = AdNative()

    class AdNative {
        /**
         * A non-blank posId gets one feed ad, a blank one an error.
         */
        fun requestFeedAd(posId: String, listener: FeedAdRequestListener) {
            main.post {
                if (posId.isBlank()) {
                    listener.onError(CODE_INVALID_POS, "invalid posId")
                } else {
                    listener.onAdResponse(listOf(FeedAd()))
                }
            }
        }
    }
}
