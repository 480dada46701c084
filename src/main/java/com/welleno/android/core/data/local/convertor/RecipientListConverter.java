/*
 * Room converter pair that stores a list of Recipient through the inherited ComplexListConverter
 * helpers. Reading passes Recipient.class so that each stored part is rebuilt as a Recipient.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import app.conversation.Recipient;

import java.util.List;

public final class RecipientListConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertRecipientListToString(List<Recipient> recipients) {
    return convertListObjectToString(recipients);
  }

  @TypeConverter
  public final List<Recipient> convertStringToRecipientList(String stringRecipients) {
    return convertStringToObjectArray(Recipient.class, stringRecipients);
  }

}
