/*
 * Builds the row of footer buttons shown under a feed card: like, comment, boost and an alias
 * selector. Each bind casts the item to FooterButtons and runs four private holder extensions.
 * Each one wires a button to the shared clickRelay using the section's FeedEventModel and
 * read-only flag, and the like button also gets the sign-in state read from SyncManager. The
 * constructor's enabled flag is fixed for each delegate and, together with canComment(), decides
 * whether the alias selector is attached. When a holder is recycled, the selector's aliases are
 * refreshed before the base recycling handling runs.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.sync.SyncManager
import app.tint.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.eventdetail.aliasselector.AliasSelector
import com.welleno.android.ui.feed.feedcard.widget.FeedSocialButton
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import io.reactivex.disposables.CompositeDisposable

import com.jakewharton.rxrelay2.PublishRelay
class FooterButtonsDelegate(
    private val dataManager: SyncManager,
    override val clickRelay: PublishRelay<CardAction>,
    override var compositeDisposable: CompositeDisposable,
    private val enabled: Boolean
) : AdapterDelegate<List<CardSection>>(), EnableableFeedItem, ActionHandler {

    private fun FooterViewHolder.bindAliasSelector(
        feedEvent: FeedEventModel,
        readOnly: Boolean
    ) {
        // The selector is only attached when the flag is set and the event accepts comments
        val shouldAttach = readOnly && feedEvent.canComment()
        // The click action is bound on every call, even when the selector is not attached. For
        // example, with enabled = false an EditEventAction is still wired to the selector.
        this.aliasSelector.bindClickAction(CardAction.FeedEventAction.EditEventAction(feedEvent))
        if (shouldAttach) {
            aliasSelector.attach()
        }
    }

    private fun FooterViewHolder.bindBoostSection(
        feedEvent: FeedEventModel,
        readOnly: Boolean
    ) {
        // Visibility is set on the whole container, not just the button, and the button is still
        // bound even when its container is gone.
        boostContainer.setVisibleOrGone(feedEvent.canBoostPost())
        this.boostButton.bindPromoteButton(readOnly, feedEvent, clickRelay)
    }

    private fun FooterViewHolder.bindCommentSection(
        feedEvent: FeedEventModel,
        readOnly: Boolean
    ) {
        // Same pattern as the boost section: canComment() shows or hides the container on every
        // bind, so a recycled holder matches the current event.
        commentContainer.setVisibleOrGone(feedEvent.canComment())
        this.commentButton.bindCommentButton(readOnly, feedEvent, clickRelay)
    }

    private fun FooterViewHolder.bindLikeButton(
        feedEvent: FeedEventModel,
        readOnly: Boolean,
        isSignedIn: Boolean
    ) {
        this.likeButton.bindReactionButton(isSignedIn, readOnly, feedEvent, clickRelay)
    }

    override fun isForViewType(
        items: List<CardSection>,
        position: Int
    ): Boolean =
        items[position] is CardSection.FooterButtons

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.FooterButtons

        (holder as FooterViewHolder).apply {
            // isSignedIn is read from SyncManager on each bind, so a change in sign-in state
            // appears the next time this row is rebound.
            bindLikeButton(
                item.feedEvent,
                readOnly = item.isReadOnly,
                isSignedIn = dataManager.isSignedIn
            )
            bindCommentSection(item.feedEvent, item.isReadOnly)
            bindBoostSection(item.feedEvent, item.isReadOnly)
            // This receives the delegate's constructor flag through the readOnly parameter rather
            // than item.isReadOnly, so its value is the same for every row.
            bindAliasSelector(item.feedEvent, enabled)
        }

        holder.itemView.applyMargins()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.item_card_footer_buttons, parent, false)
        return FooterViewHolder(view)
    }

    /**
     * The cast assumes every holder passed here was created by onCreateViewHolder, which is the
     * only place FooterViewHolder instances come from.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as FooterViewHolder).aliasSelector.refreshAliases()
        super.onViewRecycled(holder)
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val likeButton: FeedSocialButton = itemView.findViewById(R.id.like)
        val commentContainer: View = itemView.findViewById(R.id.comment_container)
        val commentButton: FeedSocialButton = itemView.findViewById(R.id.comment)
        val boostContainer: View = itemView.findViewById(R.id.boost_container)
        val boostButton: FeedSocialButton = itemView.findViewById(R.id.boost)
        val aliasSelector: AliasSelector = itemView.findViewById(R.id.card_alias_selector)
    }

    override var feedEventModel: FeedEventModel? = null

    override fun handleClick(view: View, action: CardAction, onLongClick: () -> Unit?): Boolean =
        super<ActionHandler>.handleClick(view, action, onLongClick)
}
