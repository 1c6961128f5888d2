/*
 * Shows an interstitial ad image in a non-cancellable dialog and reports its lifecycle to an
 * InterstitialAdListener. The init block inflates the layout, loads the image, sizes it from the
 * ad's declared dimensions against the screen width, and sends image clicks to the callback. A
 * main-thread coroutine keeps the close icon hidden through a six-second countdown, so closing the
 * dialog is only possible after that. Show and dismiss events reach the callback only through the
 * listeners registered on the superclass, because the public setters are overridden to do nothing.
 */
package selviria.ad.interstitial

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.sdk.lib.common.util.ScreenUtils
import com.bravavik.android.entity.InterstitialAdData
import com.bravavik.android.util.ResUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import selviria.ad.image.ImageLoader

class InterstitialAdDialog(context: Context, data: InterstitialAdData, callback: InterstitialAdListener) : Dialog(context, ResUtils.getStyleId(context, "link_insert_dialog")) {
    var callback: InterstitialAdListener = callback

    /**
     * These no-op overrides discard listeners set from outside, so the superclass listeners
     * registered at the end of init are the only show and dismiss hooks.
     */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {}
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {}

    init {
        setCancelable(false)
        val ad: ViewGroup = LayoutInflater.from(context).inflate(ResUtils.getLayoutId(context, "link_interstilial_ad"), null) as ViewGroup
        setContentView(ad)
        val deleteIv: View = ad.findViewById(ResUtils.getId(context, "ad_dislike_icon_img"))
        deleteIv.setOnClickListener { dismiss() }
        val imageIV: ImageView = ad.findViewById(ResUtils.getId(context, "ad_large_img"))
        ImageLoader.loadImage(imageIV, data.imageUrl())
        // size is given as "width*height"
        val adSize: String? = data.adSize()
        val wh: List<String>? = adSize?.split("*")
        // split always returns at least one element, so index 0 exists; a missing or non-numeric
        // part becomes null and falls back to maxWidth.
        val width: Int? = wh?.get(0)?.toIntOrNull()
        val height: Int? = wh?.getOrNull(1)?.toIntOrNull()
        val maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20f)
        // Example with maxWidth 1020: "640*960" gives width 640 and height 960, while "2000*1000"
        // is clamped to width 1020 and height 510 (1020 / 2000 * 1000).
        val adWidth = if (width == null || height == null) maxWidth else if (width < maxWidth) width.toFloat() else maxWidth
        val adHeight = if (width == null || height == null) maxWidth else (adWidth / width) * height
        // Reuses the existing layout params when present, and only creates FrameLayout params when
        // the inflated view has none.
        if (imageIV.layoutParams == null) {
            imageIV.layoutParams = FrameLayout.LayoutParams(adWidth.roundToInt(), adHeight.roundToInt())
        } else {
            imageIV.layoutParams.width = adWidth.roundToInt()
            imageIV.layoutParams.height = adHeight.roundToInt()
        }
        imageIV.setOnClickListener { callback.onClick(it) }
        // This searches the dialog's content view, and a null result only skips the countdown
        // text.
        val count: TextView? = findViewById(ResUtils.getId(context, "ad_dislike_count"))
        GlobalScope.launch(Dispatchers.Main) {
            // count down before the close icon is shown
            deleteIv.visibility = View.INVISIBLE
            // There are six one-second steps, so the close icon appears after about six seconds.
            for (second in 6 downTo 1) {
                count?.text = second.toString()
                delay(1000)
            }
            count?.visibility = View.GONE
            deleteIv.visibility = View.VISIBLE
        }
        super.setOnDismissListener { callback.onDismiss2() }
        super.setOnShowListener { callback.onShow2(ad) }
    }

    /**
     * Together with setCancelable(false), this leaves the close icon as the only way to dismiss
     * the dialog.
     */
    override fun onBackPressed() {}

    interface InterstitialAdListener  {
        fun onShow2(group: ViewGroup)

        fun onClick(v: View)

        fun onDismiss2()
    }
}
