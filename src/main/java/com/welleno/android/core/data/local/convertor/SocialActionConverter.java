/*
 * Room converters that store a SocialActionType as its integer getValue() and map the stored
 * integer back through SocialActionType.Companion.from.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import app.social.SocialActionType;

public final class SocialActionConverter {

  @TypeConverter
  public final int socialActionToString(SocialActionType socialActionType) {
    return socialActionType.getValue();
  }

  @TypeConverter
  public final SocialActionType stringToSocialActionType(int value) {
    return SocialActionType.Companion.from(value);
  }

}
