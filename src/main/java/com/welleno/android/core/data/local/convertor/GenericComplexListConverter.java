/*
 * Turns a list of objects into one string and back again. Writing encodes each element as JSON
 * with the shared GsonProvider Gson and joins the pieces with "___,___". Reading splits on that
 * separator and parses each piece as the given type, so it only restores what was written with the
 * same separator and element type.
 */
package com.welleno.android.core.data.local.convertor;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.sync.GsonProvider;

public final class GenericComplexListConverter {
  /**
   * Single shared instance: the constructor is private, so callers go through INSTANCE.
   */
  public static final GenericComplexListConverter INSTANCE = new GenericComplexListConverter();

  private GenericComplexListConverter() {}

  // Each element is stored as JSON, joined by a fixed separator.
  public final String convertListObjectToString(List<?> list) {
    // Null and empty lists are both stored as null; reading null gives an immutable empty list, so
    // either one comes back empty.
    if (list == null || list.isEmpty()) {
      return null;
    }
    return list.stream()
        .map(obj -> GsonProvider.getGson().toJson(obj))
        .collect(Collectors.joining("___,___"));
  }

  public final <T> List<T> convertStringToList(Type type, String s) {
    if (s == null) {
      return Collections.emptyList();
    }
    List<String> parts = new ArrayList<>();
    for (String part : s.split("___,___")) {
      // Drops empty pieces, so "" gives an empty list. For example, "\"x\"___,___\"y\"" splits
      // into "\"x\"" and "\"y\"", which parse to the strings x and y.
      if (part.length() > 0) {
        parts.add(part);
      }
    }
    List<T> result = new ArrayList<>(parts.size());
    for (String part : parts) {
      Gson gson = GsonProvider.getGson();
      // Wildcard types are reduced to their raw or wildcard-free form before parsing.
      Type rawType;
      if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
        rawType = ((ParameterizedType) type).getRawType();
      } else {
        rawType = GsonBuilderKt.removeTypeWildcards(type);
      }
      result.add(gson.fromJson(part, rawType));
    }
    return result;
  }

}
