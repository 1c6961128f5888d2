/*
 * Carries the values ActionReceiver read from one intent until EventRequest answers, then hands a
 * ReportTask to TaskExecutor. Every field is final and is set once in the constructor.
 */
package com.dorvalor.plugin.core;

import com.bravavik.android.common.EventRequest;
import com.bravavik.android.executor.TaskExecutor;
import com.bravavik.android.model.EventResult;
import com.bravavik.android.setting.Setting;

public final class ResponseListener implements EventRequest.Callback {
  public final String content;

  public final Setting setting;

  public final String eventId;

  public final String extraJson;

  public final int actionType;

  public final ActionReceiver actionReceiver;

  public ResponseListener(ActionReceiver actionReceiver, int actionType, String content,
      Setting setting, String eventId, String extraJson) {
    this.actionReceiver = actionReceiver;
    this.actionType = actionType;
    this.content = content;
    this.setting = setting;
    this.eventId = eventId;
    this.extraJson = extraJson;
  }

  @Override
  public final void onResult(EventResult result) {
    // Action types 18 to 20 are reported even without a result.
    if (result == null) {
      // For example, actionType 0, the default when the extra is absent, returns here on a null
      // result and nothing is reported.
      if (actionType != 18
          && actionType != 19
          && actionType != 20) {
        return;
      }
    }
    // ReportTask reads content, setting, eventId, extraJson and actionType from this listener. A
    // null result that gets this far ends in its neither-data-nor-info branch.
    TaskExecutor.execute(new ReportTask(this, result));
  }
}
