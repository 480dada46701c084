/*
 * Gson-mapped wrapper for a survey resource under "entity"; Kotlin callers can only read the
 * field.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.survey.SurveyResource

data class PollingSurveyEvent(

    @SerializedName("entity")
    val entity: SurveyResource? = null
)
