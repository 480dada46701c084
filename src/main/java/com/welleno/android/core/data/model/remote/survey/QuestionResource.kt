/*
 * Holds one survey question as Gson reads it: the id, the text, the response type as a plain
 * string, and a response that may be null.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName

data class QuestionResource(
    @SerializedName("question_id")
    var questionId: String,

    @SerializedName("question")
    var question: String,

    @SerializedName("response_type")
    var responseType: String,

    @SerializedName("response")
    var response: String?
)
