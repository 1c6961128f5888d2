package com.bravavik.android.xa

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The "refresh the page" notification.
 */
object a_2 : MutableLiveData<Any>() {
    fun a(owner: LifecycleOwner, observer: Observer<Any>) {
        observe(owner, observer)
    }
}
