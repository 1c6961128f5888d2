package com.bravavik.android.report;

import android.util.Log;

import com.bravavik.android.common.EventRequest;
import com.bravavik.android.common.SettingCache;
import com.bravavik.android.setting.Setting;

import org.json.JSONObject;

/**
 * Sends event reports to the backend named by the latest cached setting; runs on the caller's
 * thread, so callers keep it off the main thread.
 */
public final class Reporter {
  private static final String TAG = "Reporter";

  private static final Reporter instance = new Reporter();

  public static Reporter getInstance() {
    return instance;
  }

  /** A missing setting or a failed post is logged and the report dropped. */
  public void report(String eventId, JSONObject extraJson, JSONObject content) {
    Setting setting = SettingCache.getInstance().getSetting();
    // With no setting cached yet the report is dropped, not queued.
    if (setting == null) {
      Log.w(TAG, "no setting, report " + eventId + " dropped");
      return;
    }
    try {
      JSONObject body = new JSONObject();
      body.put("event_id", eventId);
      // extra and content go as nested objects, unlike the string extra in EventRequest.
      body.put("extra", extraJson);
      body.put("content", content);
      // A blocking call with 5 s connect and read timeouts; the answer body is ignored.
      EventRequest.post(setting.getServerUrl() + "/report", body);
      Log.i(TAG, "reported " + eventId);
    } catch (Exception e) {
      Log.w(TAG, "report " + eventId + " failed: " + e);
    }
  }
}
