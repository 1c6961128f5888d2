/*
 * Receives ad load reports and drives each ad through request, view binding and lifecycle
 * callbacks. Splash ads go through a status watcher whose result is handled on the main
 * dispatcher, and all other types go through an observer bound to the current activity. Both paths
 * skip destroyed ads, call load on success, and bind the ad to its view through AdPoolFactory.
 * They forward show, reward and close to the ad, and report AD_SHOW when binding fails and AD_LOAD
 * when the request fails. prepare preloads the splash configuration, and preLoad warms up the view
 * factory.
 */
package vellelia

import ad.AdViewFactory
import ad.AdPoolFactory
import ad.data.AdStatusWatcher
import ad.repository.AdConfigManager
import ad.repository.AdInfo
import com.bravavik.android.ad.AdInfo2
import com.bravavik.android.listener.BaseAdListener
import com.bravavik.android.log.Logger
import com.zm.game.ad.AdType
import com.zm.game.android.Context
import com.zm.game.cocos.Code
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ZmAd : BaseAdListener() {
    /**
     * This is used only by prepare for config preloading, because showSplash requests whatever
     * position the ad itself carries.
     */
    const val SPLASH_POSITION = "in_lengqi_kaiping"

    override fun reportLoad(ad: AdInfo2) {
        showAd(ad)
    }

    fun showAd(ad: AdInfo2) {
        if (ad.type == AdType.SPLASH) {
            showSplash(ad)
            return
        }
        Logger.i("ad - position(%s)", ad.getPosition())
        // Requires Context.activity to be non-null, because the !! throws otherwise.
        AdViewFactory.requestAd(ad.getPosition()).observe(Context.activity!!) { adInfo: AdInfo? ->
            if (ad.isDestroyed()) return@observe
            if (adInfo != null && adInfo.success) {
                // Because load is reported before binding, a null from loadAd is followed by an
                // AD_SHOW error on an ad already marked loaded.
                ad.load()
                val fetchAd = AdPoolFactory.loadAd(adInfo, ad.getView()!!)
                if (fetchAd == null) {
                    ad.error(Code.AD_SHOW.value)
                    return@observe
                }
                fetchAd.onAdShow {
                    ad.show()
                }
                fetchAd.onReward {
                    ad.reward()
                }
                fetchAd.onAdClose {
                    ad.hide()
                }
            } else {
                ad.error(Code.AD_LOAD.value)
            }
        }
    }

    fun preLoad() {
        AdViewFactory.preLoad()
    }

    fun prepare() {
        Logger.i("prepare")
        AdConfigManager.preLoadSSPConfig(SPLASH_POSITION)
    }

    fun showSplash(ad: AdInfo2) {
        Logger.i("splash - position(%s)", ad.getPosition())
        AdViewFactory.requestSplash(ad.getPosition()).watch(object : AdStatusWatcher<AdInfo> {
            override fun onChanged(adInfo: AdInfo?) {
                // Moves onto the main dispatcher before checking the ad or touching its view.
                GlobalScope.launch(Dispatchers.Main) {
                    if (ad.isDestroyed()) return@launch
                    if (adInfo != null && adInfo.success) {
                        ad.load()
                        val fetchAd = AdPoolFactory.loadAd(adInfo, ad.getView()!!)
                        if (fetchAd == null) {
                            ad.error(Code.AD_SHOW.value)
                            return@launch
                        }
                        fetchAd.onAdShow {
                            ad.show()
                        }
                        fetchAd.onReward {
                            ad.reward()
                        }
                        fetchAd.onAdClose {
                            ad.hide()
                        }
                    } else {
                        ad.error(Code.AD_LOAD.value)
                    }
                }
            }
        })
    }
}
