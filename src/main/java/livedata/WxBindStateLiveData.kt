package livedata

import androidx.lifecycle.MutableLiveData

/**
 * The WeChat bind result, posted by the WeChat side.
 */
object WxBindStateLiveData : MutableLiveData<WxBindStateLiveData.BindState>() {
    /**
     * Both fields are nullable; observers must handle a null code and a null message.
     */
    class BindState(val errorCode: Int?, val errorMessage: String?)
}
