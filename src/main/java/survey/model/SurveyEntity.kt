/*
 * Holds a survey for the UI, either converted from a SurveyResource or as a loading placeholder.
 * fromResource reads id directly and each other field through get(), converting questions with
 * QuestionEntity.fromResources. fromResources converts a whole list with isDirty false.
 */
package survey.model;

import com.welleno.android.core.data.model.remote.survey.SurveyResource;

data class SurveyEntity(
        val id: String,
        val title: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
        val closeAt: String? = null,
        val respondedAt: String? = null,
        val questions: List<QuestionEntity>? = null,
        val isDirty: Boolean = false,
        val isLoading: Boolean = false,
        val version: Int? = null
) {

    companion object {
        fun fromResources(resource: List<SurveyResource>) = resource.map { fromResource(it) }

        fun fromResource(resource: SurveyResource, isDirty: Boolean = false) = SurveyEntity(
                id = resource.id,
                title = resource.title.get(),
                createdAt = resource.createdAt.get(),
                updatedAt = resource.updatedAt.get(),
                closeAt = resource.closeAt.get(),
                respondedAt = resource.respondedAt.get(),
                questions = QuestionEntity.fromResources(resource.questions.get()),
                isDirty = isDirty,
                version = resource.version.get()
        )

        /**
         * The placeholder has id LOADING, isLoading true and every other property at its default,
         * so any two placeholders are equal as data class values.
         */
        fun createLoading() = SurveyEntity(id = "LOADING", isLoading = true)
    }
}
