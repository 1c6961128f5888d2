/*
 * Stores EventRecord rows keyed by id in the il table, on top of BaseDao's readable and writable
 * database handles. exists tells whether an id is present, and insertOrUpdate uses it to choose
 * between update and insert. delete removes rows by id, and getAll loads the whole table into a
 * map keyed by id. A static instance is created lazily by getInstance, and AllEventDao extends
 * this class for its own table.
 */
package com.dorvalor.plugin.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavik.android.model.EventRecord;

import java.util.HashMap;
import java.util.Map;

public class EventDao extends BaseDao<EventRecord> {
  private static EventDao instance;

  public EventDao(DbOpenHelper helper) {
    super(helper);
  }

  /**
   * Later calls return the first instance and ignore their helper argument.
   */
  public static EventDao getInstance(DbOpenHelper helper) {
    if (instance == null) {
      instance = new EventDao(helper);
    }
    return instance;
  }

  public static final class Columns {
    /**
     * The id column has no unique constraint; the exists check in insertOrUpdate is what keeps one
     * row per id.
     */
    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS il(id TEXT ,value TEXT ,time INTEGER)";

    public static final String TABLE_NAME = "il";

    public static final String COL_ID = "id";

    public static final String COL_VALUE = "value";

    public static final String COL_TIME = "time";
  }

  @Override
  public final boolean exists(String id) {
    Cursor cursor = getReadableDb().query("il", new String[]{"id"}, "id = ? ",
        new String[]{id}, null, null, null);
    if (cursor != null && cursor.getCount() > 0) {
      cursor.close();
      return true;
    } else {
      if (cursor != null) {
        cursor.close();
      }
      return false;
    }
  }

  @Override
  public synchronized long insertOrUpdate(EventRecord record) {
    if (getWritableDb() == null) {
      return -1L;
    }

    if (record == null) {
      return -1L;
    }

    try {
      ContentValues values = new ContentValues();
      values.put("id", record.id);
      values.put("value", record.value);
      values.put("time", record.time);
      if (exists(record.id)) {
        return getWritableDb().update("il", values,
            "id = ? ", new String[]{record.id});
      } else {
        return getWritableDb().insert("il", null, values);
      }
    }
    catch (Exception e) {
      return -1L;
    }
  }

  @Override
  public final synchronized long delete(EventRecord record) {
    if (getWritableDb() == null) {
      return -1L;
    }

    if (record == null) {
      return -1L;
    }

    try {
      // Deletes every row whose id equals the record's id and returns how many were removed.
      return getWritableDb().delete("il", "id= ?",
          new String[]{record.id});
    }
    catch (Throwable e) {
      return -1L;
    }
  }

  /**
   * Returns null for an empty table or a failed query. Otherwise it returns a map in which a
   * repeated id keeps the row read last.
   */
  public final synchronized Map<String, EventRecord> getAll() {
    Cursor cursor = null;
    Map<String, EventRecord> records;
    try {
      cursor = getReadableDb().query("il", null, null, null, null, null, null);
      if (cursor != null && cursor.getCount() > 0) {
        records = new HashMap<>();
        while (cursor.moveToNext()) {
          EventRecord record = new EventRecord();
          record.id = cursor.getString(cursor.getColumnIndex("id"));
          record.value = cursor.getString(cursor.getColumnIndex("value"));
          record.time = cursor.getLong(cursor.getColumnIndex("time"));
          records.put(record.id, record);
        }
        return records;
      }
      return null;
    }
    catch (Throwable e) {
      return null;
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
