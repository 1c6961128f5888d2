// Stand-in for the ad SDK service's entry point (ad.AdViewFactory): answers ad requests locally,
// a non-blank position succeeds and a blank one fails, always asynchronously.
package ad

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ad.data.AdStatusWatcher
import ad.repository.AdInfo

object AdViewFactory {
    /** The application the SDK works in; GameActivity.preInit sets it, null until then. */
    var app: Application? = null

    private fun answer(position: String) = AdInfo(position, position.isNotBlank())

    /** The answer arrives later on the main thread. */
    fun requestAd(position: String): LiveData<AdInfo?> =
        MutableLiveData<AdInfo?>().apply { postValue(answer(position)) }

    fun requestSplash(position: String) = SplashRequest(position)

    fun preLoad() {
        Log.i("AdViewFactory", "preLoad")
    }

    class SplashRequest(private val position: String) {
        /** The watcher is told from a background thread. */
        fun watch(watcher: AdStatusWatcher<AdInfo>) {
            Thread { watcher.onChanged(answer(position)) }.start()
        }
    }
}
