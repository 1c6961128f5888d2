package com.bravavik.android.settings

/**
 * The ad settings handed to SdkHelper.setAdConfig; SdkHelper starts with a default one.
 */
class AdSettings
