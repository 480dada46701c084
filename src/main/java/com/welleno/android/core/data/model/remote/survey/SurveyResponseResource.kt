/*
 * Wraps the SurveyResponse entries under a single "responses" JSON key.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName

data class SurveyResponseResource(
    @SerializedName("responses")
    val responses: List<SurveyResponse>
)
