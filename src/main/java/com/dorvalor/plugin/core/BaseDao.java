package com.dorvalor.plugin.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the plugin's DAOs: database access through one helper, and the record operations each
 * table provides.
 */
public abstract class BaseDao<T> {
  /**
   * DAOs given the same helper share its cached database.
   */
  private final DbOpenHelper helper;

  public BaseDao(DbOpenHelper helper) {
    this.helper = helper;
  }

  /** Null when the database cannot be opened. */
  public SQLiteDatabase getWritableDb() {
    // Opening may create or upgrade the database; any failure returns null instead.
    try {
      return helper.getWritableDatabase();
    } catch (Exception e) {
      return null;
    }
  }

  /** Null when the database cannot be opened. */
  public SQLiteDatabase getReadableDb() {
    try {
      return helper.getReadableDatabase();
    } catch (Exception e) {
      return null;
    }
  }

  public abstract boolean exists(String id);

  public abstract long insertOrUpdate(T record);

  public abstract long delete(T record);
}
