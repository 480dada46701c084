/*
 * Room converters for a single ServiceMetadata stored as JSON. Writing reuses the inherited
 * convertToString, which turns null into null. Reading repeats the parsing steps locally with a
 * TypeToken.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.sync.GsonProvider;

public final class ServiceMetadataConverter extends GsonEntityConverter {

  @TypeConverter
  public final ServiceMetadata fromString(String str) {
    // Null or empty text yields null, matching what convertToString writes for a null object.
    if (str == null || str.length() == 0) {
      return null;
    }
    Gson gson = GsonProvider.getGson();
    // The token is the plain ServiceMetadata class, not a ParameterizedType. The wildcard test
    // therefore fails, and removeTypeWildcards supplies the type that Gson parses into.
    Type type = new TypeToken<ServiceMetadata>() {}.getType();
    Type rawType;
    if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
      rawType = ((ParameterizedType) type).getRawType();
    } else {
      rawType = GsonBuilderKt.removeTypeWildcards(type);
    }
    return gson.fromJson(str, rawType);
  }

  @TypeConverter
  public final String toString(ServiceMetadata metadata) {
    return convertToString(metadata);
  }

}
