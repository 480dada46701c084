/*
 * Room converter pair that stores a list of QuickReply in one column through the inherited
 * ComplexListConverter helpers. Reading passes QuickReply.class so that each part comes back as a
 * QuickReply.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import com.welleno.android.core.data.model.entity.message.QuickReply;

import java.util.List;

public final class QuickReplyListConvertor extends ComplexListConverter {

  @TypeConverter
  public final String convertQuickReplyListToString(List<QuickReply> quickReplies) {
    return convertListObjectToString(quickReplies);
  }

  @TypeConverter
  public final List<QuickReply> convertStringToQuickReplyList(String quickReplies) {
    return convertStringToObjectArray(QuickReply.class, quickReplies);
  }

}
