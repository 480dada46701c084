/*
 * UI model of a survey, copied field by field from a SurveyEntity; closeAt drives the day count
 * and closed check, and the diff methods separate identity from content.
 */
package com.welleno.android.core.data.model.ui.tasks

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.DiffItem
import org.joda.time.DateTime
import survey.model.QuestionEntity
import survey.model.SurveyEntity
import util.daysFromToday

data class SurveyItem(
  var id: String,
  var title: String? = null,
  var createdAt: String? = null,
  var updatedAt: String? = null,
  var closeAt: String? = null,
  var respondedAt: String? = null,
  var questions: List<QuestionEntity>? = null,
  var isDirty: Boolean = false,
  var isLoading: Boolean = false,
  var version: Int? = null
) : DiffItem {

  companion object {
    /**
     * A null entity yields null instead of an empty item.
     */
    fun from(entity: SurveyEntity?): SurveyItem? {
      if (entity == null) {
        return null
      }
      return SurveyItem(
          id = entity.id,
          title = entity.title,
          createdAt = entity.createdAt,
          updatedAt = entity.updatedAt,
          closeAt = entity.closeAt,
          respondedAt = entity.respondedAt,
          questions = entity.questions,
          isDirty = entity.isDirty,
          isLoading = entity.isLoading,
          version = entity.version
      )
    }
  }

  fun daysLeft(): Int {
    val dateTime: DateTime? = DateTimeConverter.fromTimestamp(closeAt)
    return if (dateTime != null) {
      return daysFromToday(dateTime)
    } else {
      // Without a DateTime the result is 0, and since 0 is not below 0, isClosed reports such a
      // survey as open.
      0
    }
  }

  fun isClosed(): Boolean {
    return daysLeft() < 0
  }

  /**
   * Identity comes from id alone, while diffHash hashes every constructor field, so a change to
   * isLoading or isDirty also counts as changed content.
   */
  override fun diffId() = id.hashCode().toLong()
  override fun diffHash() = hashCode()
}
