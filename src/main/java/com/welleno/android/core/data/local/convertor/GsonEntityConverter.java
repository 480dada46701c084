/*
 * Base class with two JSON helpers built on the shared GsonProvider Gson: one parses text into a
 * given type, the other writes an object as JSON text.
 */
package com.welleno.android.core.data.local.convertor;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.sync.GsonProvider;

public abstract class GsonEntityConverter {

  public final <T> T convertStringToObject(Type type, String data) {
    // Null or zero-length text returns null without reaching Gson.
    if (data == null || data.length() == 0) {
      return null;
    }
    Gson gson = GsonProvider.getGson();
    Type rawType;
    if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
      rawType = ((ParameterizedType) type).getRawType();
    } else {
      rawType = GsonBuilderKt.removeTypeWildcards(type);
    }
    return gson.fromJson(data, rawType);
  }

  public final <T> String convertToString(T obj) {
    // A null object is stored as null rather than as JSON text.
    return obj == null ? null : GsonProvider.getGson().toJson(obj);
  }

}
