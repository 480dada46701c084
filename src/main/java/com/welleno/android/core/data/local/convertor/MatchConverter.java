/*
 * Room converter pair that stores a list of Match values through the inherited
 * ComplexListConverter helpers. Reading passes Match.class so that each part is rebuilt as a
 * Match.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.welleno.android.core.data.model.ui.search.Match;

import java.util.List;

public final class MatchConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertQuickReplyListToString(List<Match> quickReplies) {
    return convertListObjectToString(quickReplies);
  }

  @TypeConverter
  public final List<Match> convertStringToQuickReplyList(String quickReplies) {
    return convertStringToObjectArray(Match.class, quickReplies);
  }

}
