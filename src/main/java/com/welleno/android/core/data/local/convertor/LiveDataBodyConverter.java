/*
 * Room converter pair that stores a list of LiveData.LiveDataBody in one column through the
 * inherited ComplexListConverter helpers. Reading passes the element class so that each stored
 * part is rebuilt as a LiveDataBody.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.welleno.android.core.data.model.entity.feed.LiveData;

import java.util.List;

public final class LiveDataBodyConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertFromToToString(List<LiveData.LiveDataBody> liveDataBodies) {
    return convertListObjectToString(liveDataBodies);
  }

  @TypeConverter
  public final List<LiveData.LiveDataBody> convertStringToLiveDataBodyList(String body) {
    return convertStringToObjectArray(LiveData.LiveDataBody.class, body);
  }

}
