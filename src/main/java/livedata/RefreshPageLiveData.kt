package livedata

import androidx.lifecycle.MutableLiveData

/**
 * The "refresh the page" notification.
 */
object RefreshPageLiveData : MutableLiveData<Any>()
