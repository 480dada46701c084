package feed.action

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/** What a tap on a boost-screen row asks for, with the post it is about. */
sealed class BoostPostEvent {
    abstract val feedEvent: FeedEventModel

    /** Share the post with more people: the expand-audience screen. */
    data class OpenEvent(override val feedEvent: FeedEventModel) : BoostPostEvent()

    /** Remind the post's audience: the remind-audience screen. */
    data class ShowDetail(override val feedEvent: FeedEventModel) : BoostPostEvent()

    /** Feature the post: the feature-post settings. */
    data class FeatureSettings(override val feedEvent: FeedEventModel) : BoostPostEvent()
}

/** Asks the boost presenter for the rows of one post. */
data class BoostPostPresenterEvent(val feedEvent: FeedEventModel)

/** The rows of the boost screen. */
data class BoostPostUiModel(val items: List<DiffItem>)
