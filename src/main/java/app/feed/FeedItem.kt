package app.feed

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderItem

/** The rows of the tasks screen: mandatory reads, the survey carousel and their headers. */
sealed class FeedItem : DiffItem {
    override fun diffId(): Long = javaClass.name.hashCode().toLong()

    override fun diffHash(): Int = hashCode()

    /** The mandatory reads header; [showAll] when there are more reads than are listed. */
    data class MandatoryReadsHeaderItem(val showAll: Boolean) : FeedItem()

    object NeedHelpItem : FeedItem()

    data class FolderRowItem(val folder: FolderItem) : FeedItem() {
        override fun diffId(): Long = folder.hashCode().toLong()
    }

    /** The surveys header. */
    object SurveysItem : FeedItem()

    /** The carousel of open surveys. */
    data class SurveyListItem(val surveys: List<Any?>) : FeedItem()

    object AnonymousFeedbackItem : FeedItem()

    object TasksDoneItem : FeedItem()

    /** Stands in for the list while the first sync runs. */
    object SpacerItem : FeedItem()
}

/** What the tasks screen shows: its rows and the number of open tasks. */
data class FeedState(val items: List<FeedItem>, val count: Int)
