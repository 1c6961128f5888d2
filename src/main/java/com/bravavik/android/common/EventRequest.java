/*
 * Asks the backend for an event and posts JSON bodies to it. request builds a body from the event
 * id, ct and extra, and posts it to the setting's server address plus /event on the background
 * worker. It turns the answer's data and info objects into an EventResult and passes that to the
 * callback on the worker thread. post does the HTTP exchange and is also used by Reporter for its
 * /report posts.
 */
package com.bravavik.android.common;

import com.bravavik.android.executor.TaskExecutor;
import com.bravavik.android.model.EventResult;
import com.bravavik.android.setting.Setting;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Asks the plugin's backend for an event, on the background worker, and hands the answer on.
 */
public final class EventRequest {
  public interface Callback {
    void onResult(EventResult result);
  }

  /** The callback gets null when the backend cannot be reached or answers nothing. */
  public static void request(Setting setting, String eventId, String ct, String extraJson,
      Callback callback) {
    // Requests queue on TaskExecutor's single thread, so they run one at a time in call order.
    TaskExecutor.execute(() -> {
      EventResult result = null;
      try {
        JSONObject body = new JSONObject();
        body.put("event_id", eventId);
        body.put("ct", ct);
        body.put("extra", extraJson);
        String answer = post(setting.getServerUrl() + "/event", body);
        if (!answer.isEmpty()) {
          JSONObject json = new JSONObject(answer);
          result = new EventResult();
          result.data = json.optJSONObject("data");
          JSONObject info = json.optJSONObject("info");
          if (info != null) {
            result.info = new EventResult.Info();
            result.info.type = info.optInt("type");
            result.info.content = info.optString("content", null);
          }
        }
      } catch (Exception e) {
        // A parse error after result was built also lands here, so the callback never gets a
        // half-filled result.
        result = null;
      }
      callback.onResult(result);
    });
  }

  /** Posts a JSON body and returns the answer's text; fails on any status but 200. */
  public static String post(String url, JSONObject body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
      }
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
      }
      try (InputStream in = connection.getInputStream()) {
        // The \\A delimiter makes the whole stream one token; an empty body has no token and gives
        // "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
      }
    } finally {
      connection.disconnect();
    }
  }
}
