// Stand-in for the DSP2 ad network SDK's feed ad (com.superad.dsp2.ad.types.FeedAd): caching is immediate and
// the ad shown is a plain block with the word "AD".
package com.superad.dsp2.ad.types

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.superad.dsp2.DSP2AdSDKManager
import com.superad.dsp2.ad.types.linsteners.FeedAdInteractionListener

class FeedAd {
    private var listener: FeedAdInteractionListener? = null

    fun setFeedAdInteractionListener(listener: FeedAdInteractionListener) {
        this.listener = listener
    }

    fun cache() {
        DSP2AdSDKManager.main.post {
            val failure = DSP2AdSDKManager.cacheFailure
            if (failure == null) listener?.onCached(this) else listener?.onCachedError(this, failure)
        }
    }

    /**
     * Replaces the container's content with the ad and reports the show; a tap reports a click.
     */
    fun showFeedAd(container: ViewGroup) {
        val view = TextView(container.context).apply {
            text = "AD"
            textSize = 24f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5))
            setOnClickListener { listener?.onAdClick(this@FeedAd) }
        }
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (120 * container.resources.displayMetrics.density).toInt()))
        DSP2AdSDKManager.main.post { listener?.onAdShow(this) }
    }
}
