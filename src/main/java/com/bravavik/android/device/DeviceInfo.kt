package com.bravavik.android.device

import android.os.Build
import android.os.Debug

/**
 * Facts about the device the SDK runs on.
 */
class DeviceInfo private constructor() {

    /**
     * A debugger is attached, or the Build fields say the device is an emulator.
     */
    fun isDebugEnvironment(): Boolean {
        return Debug.isDebuggerConnected() || isEmulator()
    }

    private fun isEmulator(): Boolean {
        // Any single match counts, so a real device with such Build values is treated as an
        // emulator.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.contains("emulator") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for") ||
                Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
                Build.PRODUCT.startsWith("sdk") ||
                Build.MANUFACTURER.contains("Genymotion")
    }

    companion object {
        /**
         * Created eagerly; the class holds no state, so every caller shares this one.
         */
        private val instance = DeviceInfo()

        @JvmStatic
        fun getInstance(): DeviceInfo = instance
    }
}
