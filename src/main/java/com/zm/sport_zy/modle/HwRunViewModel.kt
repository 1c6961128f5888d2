package com.zm.sport_zy.modle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The running session's saved steps.
 */
class HwRunViewModel : ViewModel() {
    private val steps = MutableLiveData<Long>()

    fun g(): LiveData<Long> = steps

    /**
     * Posted, so the observer runs after the poll that set it has moved its count on.
     */
    fun j(value: Long) {
        steps.postValue(value)
    }
}
