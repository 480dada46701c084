package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import java.util.List;

import app.model.MediaItem2;

/**
 * Room converter pair for a list of MediaItem2, stored through ComplexListConverter.
 */
public final class MediaItemListConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertMediaItemListToString(List<MediaItem2> items) {
    return convertListObjectToString(items);
  }

  @TypeConverter
  public final List<MediaItem2> convertStringToMediaItemList(String items) {
    // Passes the element class so that parts are rebuilt as MediaItem2.
    return convertStringToObjectArray(MediaItem2.class, items);
  }

}
