/*
 * Room converter pair that stores a list of strings through the inherited ComplexListConverter
 * helpers. Reading passes String.class so that each part is rebuilt as a String.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import java.util.List;

public final class StringListConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertStringListToString(List<String> strings) {
    return convertListObjectToString(strings);
  }

  @TypeConverter
  public final List<String> convertStringToStringList(String strings) {
    return convertStringToObjectArray(String.class, strings);
  }

}
