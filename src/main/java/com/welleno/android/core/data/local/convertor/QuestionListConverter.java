/*
 * Room converter pair that stores a list of QuestionEntity through the inherited
 * ComplexListConverter helpers. Reading passes QuestionEntity.class so that each part is rebuilt
 * as a QuestionEntity.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import java.util.List;

import survey.model.QuestionEntity;

public final class QuestionListConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertRecipientListToString(List<QuestionEntity> recipients) {
    return convertListObjectToString(recipients);
  }

  @TypeConverter
  public final List<QuestionEntity> convertStringToRecipientList(String stringRecipients) {
    return convertStringToObjectArray(QuestionEntity.class, stringRecipients);
  }

}
