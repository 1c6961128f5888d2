// Stand-in for the ad SDK service's renderer (ad.AdPoolFactory): shows a plain placeholder ad, a
// solid block with the word "AD" and a close control, in place of a real creative.
package ad

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import ad.repository.AdInfo

object AdPoolFactory {
    const val TAG = "ad.placeholder"

    /** A container holds one placeholder: an earlier one there is replaced. */
    fun loadAd(adInfo: AdInfo, container: ViewGroup): AdView? {
        (0 until container.childCount).map(container::getChildAt).filter { it.tag == TAG }
            .forEach(container::removeView)
        val context = container.context
        val block = FrameLayout(context).apply { tag = TAG; setBackgroundColor(Color.rgb(255, 152, 0)) }
        block.addView(TextView(context).apply { text = "AD"; textSize = 32f; setTextColor(Color.WHITE) },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val close = Button(context).apply { text = "Close"; contentDescription = "close ${adInfo.position}" }
        block.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        container.addView(block, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return object : AdView {
            var shown: (() -> Unit)? = null
            var rewarded: (() -> Unit)? = null
            var closed: (() -> Unit)? = null

            init {
                Handler(Looper.getMainLooper()).post { if (block.parent != null) shown?.invoke() }
                // Closing a shown stand-in ad counts as watching it to the end.
                close.setOnClickListener {
                    rewarded?.invoke()
                    closed?.invoke()
                    (block.parent as? ViewGroup)?.removeView(block)
                }
            }

            override fun onAdShow(cb: () -> Unit) { shown = cb }
            override fun onReward(cb: () -> Unit) { rewarded = cb }
            override fun onAdClose(cb: () -> Unit) { closed = cb }
        }
    }
}
