package com.bravavik.android.model;

import org.json.JSONObject;

/**
 * The backend's answer to an event request: data, info, or neither.
 */
public class EventResult {
  /**
   * Either may be null; info stays null when the answer has no info object.
   */
  public JSONObject data;

  public Info info;

  public static class Info {
    public int type;

    public String content;
  }
}
