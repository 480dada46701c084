/*
 * Holds one survey question and its response, copied field by field from a QuestionResource.
 * fromResources maps a whole list; a null list stays null and an empty list gives an empty list.
 */
package survey.model;

import com.welleno.android.core.data.model.remote.survey.QuestionResource;

data class QuestionEntity(
    val questionId: String,
    val question: String,
    val responseType: String,
    val response: String?
) {
    /** The question's id and response type, under the names the survey adapters read. */
    val id: String get() = questionId
    /**
     * id and type are computed from constructor properties, so they take no part in equals, copy
     * or toString.
     */
    val type: String get() = responseType

    companion object {
        fun fromResource(resource: QuestionResource) =
            QuestionEntity(
                questionId = resource.questionId,
                question = resource.question,
                responseType = resource.responseType,
                response = resource.response
            )

        fun fromResources(resources: List<QuestionResource>?) = resources?.map { fromResource(it) }
    }
}
