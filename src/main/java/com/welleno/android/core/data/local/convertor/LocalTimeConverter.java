/*
 * Room converters that store a Joda LocalTime as text. Both directions use
 * DateFormatter.TIME_FORMATTER, so what is written can be read back. Null maps to null both ways.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import org.joda.time.LocalTime;

import app.util.DateFormatter;

public final class LocalTimeConverter {
  public static final LocalTimeConverter INSTANCE = new LocalTimeConverter();

  private LocalTimeConverter() {}

  @TypeConverter
  public final LocalTime fromTimestamp(String value) {
    // Joda throws IllegalArgumentException for text that does not match the formatter.
    return value == null ? null : DateFormatter.TIME_FORMATTER.parseLocalTime(value);
  }

  @TypeConverter
  public final String timeToString(LocalTime time) {
    return time == null ? null : DateFormatter.TIME_FORMATTER.print(time);
  }
}
