package com.bravavik.android.common;

import android.util.Base64;

/**
 * Protocol encoding of report fields: plain Base64 without line breaks.
 */
public final class Encoder {
  public static String encode(byte[] bytes) {
    // NO_WRAP keeps the output on one line with no trailing newline.
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
