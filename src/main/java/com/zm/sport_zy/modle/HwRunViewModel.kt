package com.zm.sport_zy.modle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The running session's saved steps.
 */
class HwRunViewModel : ViewModel() {
    private val savedSteps = MutableLiveData<Long>()

    fun getSteps(): LiveData<Long> = savedSteps

    /**
     * Posted, so the observer runs after the poll that set it has moved its count on.
     */
    fun saveSteps(value: Long) {
        // Several posts made before the main thread runs deliver only the last value.
        savedSteps.postValue(value)
    }
}
