package com.bravavik.android.common;

import com.bravavik.android.setting.Setting;

/**
 * Keeps the latest setting seen by the receiver; the reporter takes the backend address from it.
 */
public final class SettingCache {
  private static final SettingCache instance = new SettingCache();

  /**
   * Volatile so a setting stored by the receiver is seen on the reporter's thread.
   */
  private volatile Setting setting;

  public static SettingCache getInstance() {
    return instance;
  }

  public void update(Setting setting) {
    this.setting = setting;
  }

  public Setting getSetting() {
    // Null until update is first called.
    return setting;
  }
}
