package com.bravavik.android.setting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugin's setting: which broadcast actions are handled, the names of the extras to read, and
 * the address of the plugin's backend.
 */
public final class Setting {
  private final JSONObject json;

  public Setting(JSONObject json) {
    this.json = json;
  }

  public int getCheckSwitch() {
    // 0 when the field is absent or not a number.
    return json.optInt("check_switch");
  }

  /** Null when the setting has no action list. */
  public List<String> getActions() {
    JSONArray array = json.optJSONArray("actions");
    if (array == null) {
      // Null rather than empty, so a missing list can be told apart from an empty one.
      return null;
    }
    List<String> actions = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      // Each entry is taken as text, so non-string values are converted.
      actions.add(array.optString(i));
    }
    return actions;
  }

  public String getContentKey() {
    // This and the other key getters return "" when the field is missing.
    return json.optString("content_key");
  }

  public String getEventIdKey() {
    return json.optString("event_id_key");
  }

  public String getExtraJsonKey() {
    return json.optString("extra_json_key");
  }

  public String getCtKey() {
    return json.optString("ct_key");
  }

  public String getActionTypeKey() {
    return json.optString("action_type_key");
  }

  public String getSettingId() {
    return json.optString("setting_id");
  }

  /** Base address of the backend, e.g. http://127.0.0.1:18514 */
  public String getServerUrl() {
    // Callers append "/event" and "/report", so the address should not end in a slash.
    return json.optString("server_url");
  }
}
