/*
 * Room converters that store a single MessageRetention as JSON through the shared GsonProvider
 * Gson. Null is stored as null, and null or empty text reads back as null.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.organisation.MessageRetention;
import app.sync.GsonProvider;

public final class MessageRetentionConverter {

  @TypeConverter
  public final MessageRetention stringToMessageRetention(String json) {
    if (json == null || json.length() == 0) {
      return null;
    }
    Gson gson = GsonProvider.getGson();
    // The token resolves to the plain MessageRetention class, not a ParameterizedType. The first
    // test below is therefore false, and the type passes through removeTypeWildcards before Gson
    // parses the text.
    Type type = new TypeToken<MessageRetention>() {}.getType();
    Type rawType;
    if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
      rawType = ((ParameterizedType) type).getRawType();
    } else {
      rawType = GsonBuilderKt.removeTypeWildcards(type);
    }
    return gson.fromJson(json, rawType);
  }

  @TypeConverter
  public final String messageRetentionToString(MessageRetention model) {
    return model != null ? GsonProvider.getGson().toJson(model) : null;
  }

}
