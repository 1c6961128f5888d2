package com.bravavik.android.common;

import android.content.Context;

import com.bravavik.android.device.DeviceInfo;
import com.bravavik.android.util.ProcessChecker;

/**
 * Tells whether the plugin runs on a test device: a debug environment or a debuggable app.
 */
public final class DeviceChecker {
  public static boolean check(Context context) {
    // True when either holds; the second reads only the app's own manifest flag.
    return DeviceInfo.getInstance().isDebugEnvironment()
        || ProcessChecker.INSTANCE.isDebuggable(context);
  }
}
