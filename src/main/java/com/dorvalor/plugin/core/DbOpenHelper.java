/*
 * Creates both event tables from each DAO's Columns.CREATE_SQL when the database file is first
 * made; the schema version is 1.
 */
package com.dorvalor.plugin.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the plugin's database, which holds the event tables il and il_all.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
  public static final String DB_NAME = "dorvalor.db";

  public DbOpenHelper(Context context) {
    super(context, DB_NAME, null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(EventDao.Columns.CREATE_SQL);
    db.execSQL(AllEventDao.Columns.CREATE_SQL);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // A version change reruns those create statements on the existing database.
    onCreate(db);
  }
}
