/*
 * Describes a survey read from JSON. Every field except id is wrapped in Option so that it can be
 * absent, and the questions are QuestionResource entries.
 */
package com.welleno.android.core.data.model.remote.survey

import com.google.gson.annotations.SerializedName
import app.option.Option

data class SurveyResource(
    @SerializedName("id")
    var id: String = "", // all defaulted: Gson builds it with the no-argument constructor, so absent fields stay None

    @SerializedName("title")
    var title: Option<String> = Option.None(),

    @SerializedName("created_at")
    var createdAt: Option<String> = Option.None(),

    @SerializedName("updated_at")
    var updatedAt: Option<String> = Option.None(),

    @SerializedName("close_at")
    var closeAt: Option<String> = Option.None(),

    @SerializedName("responded_at")
    var respondedAt: Option<String> = Option.None(),

    @SerializedName("questions")
    var questions: Option<List<QuestionResource>> = Option.None(),

    @SerializedName("version")
    var version: Option<Int> = Option.None()
)
