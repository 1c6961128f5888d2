package com.bravavik.android.model;

/**
 * One row of the event tables il and il_all; no equals or hashCode, so rows compare by identity.
 */
public class EventRecord {
  public String id;

  public String value;

  public long time;

  /**
   * Fields start as null and 0; callers fill them directly.
   */
  public EventRecord() {
  }
}
