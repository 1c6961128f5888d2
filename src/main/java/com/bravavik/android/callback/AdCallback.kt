package com.bravavik.android.callback

/**
 * The callback an app hands to SdkHelper.setAdConfig together with its AdSettings.
 */
interface AdCallback
