/*
 * Room converters that store a map from ReactionType to a count as JSON through the shared
 * GsonProvider Gson, and parse it back.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.feed.ReactionType;

import java.util.Map;

import app.sync.GsonProvider;

public final class ReactionsCountConverter {
  public static final ReactionsCountConverter INSTANCE = new ReactionsCountConverter();

  private ReactionsCountConverter() {}

  @TypeConverter
  public static final String toString(Map<ReactionType, Integer> model) {
    return GsonProvider.getGson().toJson(model);
  }

  @TypeConverter
  public static final Map<ReactionType, Integer> fromString(String json) {
    // The anonymous TypeToken keeps the generic key and value types, so Gson rebuilds the keys as
    // ReactionType and the values as integers, not as plain strings and numbers.
    return GsonProvider.getGson().fromJson(json, new TypeToken<Map<ReactionType, ? extends Integer>>() {}.getType());
  }

}
