/*
 * Keeps EventRecord rows in the il_all table, using the database handles inherited from EventDao.
 * The single instance is created on the first call to obtain. insertOrUpdate writes by id,
 * queryAll reads every row into a set, and deleteAll empties the table. These three methods share
 * the instance lock.
 */
package com.dorvalor.plugin.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.bravavik.android.model.EventRecord;

import java.util.HashSet;
import java.util.Set;

public class AllEventDao extends EventDao {
  private static AllEventDao instance;

  private AllEventDao(DbOpenHelper helper) {
    super(helper);
  }

  /**
   * The helper from the first call is kept, and helpers passed later are ignored because the
   * existing instance is returned.
   */
  public static AllEventDao obtain(DbOpenHelper helper) {
    if (instance == null) {
      instance = new AllEventDao(helper);
    }
    return instance;
  }

  public static final class Columns {
    /**
     * The table has no primary key or unique constraint, so one row per id holds only because
     * insertOrUpdate checks before it inserts.
     */
    public static final String CREATE_SQL
        = "CREATE TABLE IF NOT EXISTS il_all(id TEXT ,value TEXT ,time INTEGER)";

    public static final String TABLE_NAME = "il_all";

    public static final String COL_ID = "id";

    public static final String COL_VALUE = "value";

    public static final String COL_TIME = "time";
  }

  /**
   * Looks the id up in il_all, not in the il table that the inherited exists method queries.
   */
  private boolean existsInAll(String id) {
    Cursor cursor = getReadableDb().query("il_all", new String[]{"id"}, "id = ? ",
        new String[]{id}, null, null, null);
    boolean exists = cursor != null && cursor.getCount() > 0;
    if (cursor != null) {
      cursor.close();
    }
    return exists;
  }

  @Override
  public final synchronized long insertOrUpdate(EventRecord record) {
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
      if (existsInAll(record.id)) {
        return getWritableDb().update("il_all", values,
            "id = ? ", new String[]{record.id});
      } else {
        return getWritableDb().insert("il_all", null, values);
      }
    }
    catch (Exception e) {
      return -1L;
    }
  }

  /**
   * Returns null rather than an empty set when the table is empty or the query throws, so callers
   * must check for null. Whether equal-looking records collapse in the HashSet depends on how
   * EventRecord defines equality.
   */
  public final synchronized Set<EventRecord> queryAll() {
    Cursor cursor = null;
    Set<EventRecord> records;
    try {
      cursor = getReadableDb().query("il_all", null, null, null, null, null, null);
      if (cursor != null && cursor.getCount() > 0) {
        records = new HashSet<>();
        while (cursor.moveToNext()) {
          EventRecord record = new EventRecord();
          record.id = cursor.getString(cursor.getColumnIndex("id"));
          record.value = cursor.getString(cursor.getColumnIndex("value"));
          record.time = cursor.getLong(cursor.getColumnIndex("time"));
          records.add(record);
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

  /**
   * Returns the count of deleted rows, or -1 when there is no writable database or the delete
   * throws.
   */
  public final synchronized long deleteAll() {
    if (getWritableDb() == null) {
      return -1L;
    }

    try {
      return getWritableDb().delete("il_all", null, null);
    }
    catch (Throwable e) {
      return -1L;
    }
  }
}
