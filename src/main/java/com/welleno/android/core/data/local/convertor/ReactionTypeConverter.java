/*
 * Room converters that store a ReactionType as the text of its toString. Reading hands any value,
 * null included, straight to ReactionType.Companion.from, so that method decides how unknown text
 * maps back.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.welleno.android.core.data.model.entity.feed.ReactionType;

public final class ReactionTypeConverter {
  public static final ReactionTypeConverter INSTANCE = new ReactionTypeConverter();

  private ReactionTypeConverter() {}

  @TypeConverter
  public static final String toString(ReactionType model) {
    return model != null ? model.toString() : null;
  }

  @TypeConverter
  public static final ReactionType fromString(String value) {
    return ReactionType.Companion.from(value);
  }

}
