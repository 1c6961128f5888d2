package com.bravavik.android.setting;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the plugin's setting on each call: an updated copy in the app's files dir when there is
 * one, else the file shipped in assets.
 */
public final class SettingManager {
  public static final String FILE_NAME = "dorvalor_setting.json";

  private final Context context;

  private SettingManager(Context context) {
    // The application context is kept, so no activity is held by this object.
    this.context = context.getApplicationContext();
  }

  /** Holds nothing but the context, so each call is bound to the context it is given. */
  public static SettingManager getInstance(Context context) {
    return new SettingManager(context);
  }

  /** Null when there is no setting file or it is not a JSON object. */
  public Setting getSetting() {
    File updated = new File(context.getFilesDir(), FILE_NAME);
    // The files-dir copy wins whenever it exists, even if unreadable; assets are then not tried.
    try (InputStream in = updated.exists()
        ? new FileInputStream(updated) : context.getAssets().open(FILE_NAME)) {
      // An empty file makes next() throw, so that also returns null.
      return new Setting(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
    } catch (Exception e) {
      return null;
    }
  }
}
