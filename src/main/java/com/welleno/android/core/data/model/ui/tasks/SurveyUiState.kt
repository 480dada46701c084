package com.welleno.android.core.data.model.ui.tasks

/**
 * Number of outstanding surveys together with the latest survey, if any.
 */
data class SurveyUiState(
  val outstandingSurveyReadCount: Int,
  val latestSurvey: SurveyItem?
)
