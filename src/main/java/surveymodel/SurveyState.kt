package surveymodel

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.ui.widget.coreui.IlloExplainerUiModel

/** What the survey screen shows: the questions, or why there are none to answer. */
sealed class SurveyState {
    data class Questions(val sections: List<SearchSection>) : SurveyState()

    data class Closed(val explainer: IlloExplainerUiModel) : SurveyState()

    data class Completed(val explainer: IlloExplainerUiModel) : SurveyState()

    /** The survey needs a newer version of the app. */
    object UnsupportedVersion : SurveyState()
}

/** The rows of one question page. */
data class SearchSection(val items: List<DiffItem>)

/** Requests to the survey presenter for one survey. */
sealed class SurveyEvent {
    abstract val surveyId: String

    data class FetchEvent(override val surveyId: String) : SurveyEvent()

    data class SyncEvent(override val surveyId: String) : SurveyEvent()
}
