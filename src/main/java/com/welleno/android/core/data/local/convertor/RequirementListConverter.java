/*
 * Room converter pair that stores a list of Requirement through the inherited ComplexListConverter
 * helpers. Reading passes Requirement.class so that each part is rebuilt as a Requirement.
 */
package com.welleno.android.core.data.local.convertor;

import androidx.room.TypeConverter;

import integration.model.Requirement;

import java.util.List;

public final class RequirementListConverter extends ComplexListConverter {

  @TypeConverter
  public final String convertRequirementListToString(List<Requirement> requirements) {
    return convertListObjectToString(requirements);
  }

  @TypeConverter
  public final List<Requirement> convertStringToRequirementList(String requirements) {
    return convertStringToObjectArray(Requirement.class, requirements);
  }

}
