// Stand-in for the ad SDK service's ad view handle (ad.AdView): callbacks of one shown ad.
package ad
interface AdView { fun onAdShow(cb: () -> Unit); fun onReward(cb: () -> Unit); fun onAdClose(cb: () -> Unit) }
