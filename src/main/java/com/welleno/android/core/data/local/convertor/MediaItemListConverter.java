package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import java.util.List;

import app.model.AppMediaItem;

/**
 * Room converter pair for a list of AppMediaItem, stored through ComplexListConverter.
 */
public final class MediaItemListConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertMediaItemListToString(List<AppMediaItem> items) {
    return convertListObjectToString(items);
  }

  @TypeConverter
  public final List<AppMediaItem> convertStringToMediaItemList(String items) {
    // Passes the element class so that parts are rebuilt as AppMediaItem.
    return convertStringToObjectArray(AppMediaItem.class, items);
  }

}
