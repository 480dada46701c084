/*
 * Room converters that store a UserStatus as the text from getValue(), or null for null. Reading
 * passes the text, null included, to UserStatus.Companion.from.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.welleno.android.core.data.model.ui.base.UserStatus;

public final class UserStatusConverter {
  public static final UserStatusConverter INSTANCE = new UserStatusConverter();

  private UserStatusConverter() {}

  @TypeConverter
  public static final String toString(UserStatus model) {
    return model != null ? model.getValue() : null;
  }

  @TypeConverter
  public static final UserStatus fromString(String value) {
    return UserStatus.Companion.from(value);
  }

}
