/*
 * Room converters that store a single ReactionEntity as JSON with the shared GsonProvider Gson.
 * Both converters are static, so they work without the INSTANCE object. Null is written as null,
 * and null or empty text reads back as null.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.feed.ReactionEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.sync.GsonProvider;

public final class ReactionConverter {
  public static final ReactionConverter INSTANCE = new ReactionConverter();

  private ReactionConverter() {}

  @TypeConverter
  public static final String toString(ReactionEntity model) {
    return model == null ? null : GsonProvider.getGson().toJson(model);
  }

  @TypeConverter
  public static final ReactionEntity fromString(String json) {
    // Empty text is treated like null here instead of being handed to Gson.
    if (json == null || json.length() == 0) {
      return null;
    }
    Gson gson = GsonProvider.getGson();
    // ReactionEntity is a plain class, not a ParameterizedType, so the else branch runs and the
    // type goes through removeTypeWildcards before parsing.
    Type type = new TypeToken<ReactionEntity>() {}.getType();
    Type rawType;
    if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
      rawType = ((ParameterizedType) type).getRawType();
    } else {
      rawType = GsonBuilderKt.removeTypeWildcards(type);
    }
    return gson.fromJson(json, rawType);
  }

}
