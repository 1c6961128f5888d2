/*
 * Builds and sends the report for one event. It starts from the content JSON held by
 * ResponseListener and merges in the event result. It then hands the result, with the extra JSON,
 * to Reporter under the event id. The fields it adds depend on whether the result has data, has
 * info, or has neither.
 */
package com.dorvalor.plugin.core;

import android.text.TextUtils;

import com.bravavik.android.common.Encoder;
import com.bravavik.android.model.EventResult;
import com.bravavik.android.report.Reporter;

import java.util.Iterator;

import org.json.JSONObject;

public final class ReportTask implements Runnable {
  public final EventResult response;

  public final ResponseListener listener;

  public ReportTask(ResponseListener listener, EventResult response) {
    this.listener = listener;
    this.response = response;
  }

  @Override
  public final void run() {
    try {
      // Throws when content is null or is not valid JSON; the catch below prints the trace and no
      // report is sent.
      JSONObject content = new JSONObject(this.listener.content);
      if (this.response != null && this.response.data != null) {
        JSONObject data = this.response.data;
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();
          // optString turns every value into a string, so a number 5 in data is written as "5",
          // and keys already present in content are overwritten.
          String value = data.optString(key);
          content.put(key, value);
        }

        content.put("setting_id", this.listener.setting.getSettingId());
      } else if (this.response != null && this.response.info != null) {
        // The info branch marks the report with type 10001 and stores the info content, encoded,
        // as i_al when it is not empty.
        content.put("type", 10001);
        content.put("i_t", this.response.info.type);
        if (!TextUtils.isEmpty(this.response.info.content)) {
          content.put("i_al", Encoder.encode(this.response.info.content.getBytes()));
        }
      } else {
        // With neither data nor info, only action types 18, 19 and 20 still report the content
        // unchanged.
        if (this.listener.actionType != 18
            && this.listener.actionType != 19
            && this.listener.actionType != 20) {
          return;
        }
      }
      // extraJson must also parse as JSON, or nothing is reported.
      Reporter.getInstance().report(this.listener.eventId, new JSONObject(this.listener.extraJson), content);
    }
    catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
