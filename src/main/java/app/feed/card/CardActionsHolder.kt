package app.feed.card

import android.view.View
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * A view holder of a card's section. The first section of a card carries the post's menu button and
 * its important marker; the other sections hide them.
 */
interface CardActionsHolder : ActionHandler {
    val menuButton: View
    val importantIcon: View
    val menuContainer: View

    val containerView: View?
        get() = null

    val menuContainerTwo: View?
        get() = null

    val avatarContainer: View?
        get() = null

    fun bindItem(position: Int, feedEvent: FeedEventModel?, isExpanded: Boolean, isEnabled: Boolean) {
        val first = position == 0 && feedEvent != null
        menuContainer.visibility = if (first && isEnabled) View.VISIBLE else View.GONE
        importantIcon.visibility = if (first && feedEvent?.isImportant == true) View.VISIBLE else View.GONE
        if (first && isEnabled) {
            menuButton.handleAction(CardAction.FeedEventAction.EventToggleAction(feedEvent!!, isExpanded))
        }
    }

    fun bindItemState(position: Int, feedEvent: FeedEventModel?, isExpanded: Boolean, isVisible: Boolean) =
        bindItem(position, feedEvent, isExpanded, isVisible)
}
