/*
 * Turns in-app question answers into the JSON sent for each answer: the question id goes under
 * "id", the answer value under "response", and an optional free text under "response_text". The
 * list overload maps each answer through the single-item from and keeps the input order.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import util.nullIfEmpty

data class SurveyResponse(
    @SerializedName("id")
    val questionId: String,
    @SerializedName("response")
    val response: String,
    @SerializedName("response_text")
    val responseText: String? = null
) {
    companion object {
        /**
         * Every answer type other than Text gets a null responseText, which Gson leaves out under
         * its default settings.
         */
        fun from(response: QuestionResponse): SurveyResponse = SurveyResponse(
            questionId = response.questionId,
            response = response.questionResponse.value,
            // Only free-text answers carry a response text
            responseText = (response.questionResponse as? QuestionResponseResource.Text)?.let { it.responseText.nullIfEmpty() }
        )

        fun from(responses: List<QuestionResponse>): List<SurveyResponse> = responses.map(Companion::from)
    }
}
