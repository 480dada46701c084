/*
 * Pairs the mandatory-read state with the survey state in one immutable value.
 */
package com.welleno.android.core.data.model.ui.tasks

data class TaskUiState (
    val mandatoryReadUiState: MandatoryReadUiState,
    val surveyUiState: SurveyUiState
)
