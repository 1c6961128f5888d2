/*
 * Handles broadcasts by loading the current Setting, pushing it into SettingCache, and then
 * handing on only those intents whose action is listed in the setting. The intent's extras are
 * read under keys that the setting names. They go to EventRequest with a ResponseListener, which
 * passes them to ReportTask once a result arrives.
 */
package com.dorvalor.plugin.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravavik.android.common.DeviceChecker;
import com.bravavik.android.common.EventRequest;
import com.bravavik.android.common.SettingCache;
import com.bravavik.android.setting.Setting;
import com.bravavik.android.setting.SettingManager;

import java.util.List;

public class ActionReceiver extends BroadcastReceiver {
  public static final String TAG = ActionReceiver.class.getSimpleName();
  public static final String SDK_NAME = "dorvalor";

  @Override
  public void onReceive(Context context, Intent intent) {
    // With no setting, nothing is cached and nothing is handled.
    Setting config = SettingManager.getInstance(context).getSetting();
    if (config == null) {
      return;
    }
    SettingCache.getInstance().update(config);
    // Only a true check together with a switch value of 0 stops here. When the check is false, the
    // switch is never read.
    if (DeviceChecker.check(context)) {
      if (config.getCheckSwitch() == 0) {
        return;
      }
    }
    List<String> allowConfigAction = config.getActions();
    // A null or empty action list lets no intent through.
    if (allowConfigAction != null && allowConfigAction.size() > 0) {
      if (allowConfigAction.contains(intent.getAction())) {
        handleIntent(intent, config);
      }
    }
  }

  // Reads the extras named by the setting and requests the matching event; any failure is ignored.
  private void handleIntent(Intent intent, Setting config) {
    try {
      String content = intent.getStringExtra(config.getContentKey());
      String eventId = intent.getStringExtra(config.getEventIdKey());
      String extraJson = intent.getStringExtra(config.getExtraJsonKey());
      String ct = intent.getStringExtra(config.getCtKey());
      // A missing action type extra gives 0, which lies outside the 18 to 20 range that
      // ResponseListener reports without a result.
      int actionType = intent.getIntExtra(config.getActionTypeKey(), 0);
      // ReportTask later parses both content and extraJson as JSON.
      EventRequest.request(config, eventId, ct, extraJson,
          new ResponseListener(this, actionType, content, config, eventId, extraJson));
    } catch (Throwable e) {
    }
  }
}
