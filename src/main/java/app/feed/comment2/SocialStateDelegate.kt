/*
 * Binds a feed card's social-state section: up to three reaction icons, a reaction summary text
 * and a comment count text, shown only when the feed event has reactions or comments. As an
 * adapter delegate it claims positions holding CardSection.SocialState, inflates one holder per
 * view and rebinds it on each bind call. onBindViewHolder first sets visibility from hasReactions
 * and hasComments, then bindReactionIcons narrows each icon's visibility from the sorted per-type
 * counts, so that order matters. Taps go out as CardAction values through bindClick, and the
 * inherited EnableableFeedItem setup runs on the whole item view last.
 */
package app.feed.comment2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.util.getColorValue
import com.google.android.material.imageview.ShapeableImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import app.editor.spans.context
import io.reactivex.disposables.CompositeDisposable
import app.tint.dpToPxFloat
import app.tint.setVisibleOrGone

class SocialStateDelegate(
    override val clickRelay: Relay<CardAction>,
    override val compositeDisposable: CompositeDisposable
) : AdapterDelegate<List<CardSection>>(), EnableableFeedItem, ActionHandler {

    /**
     * Claims only positions holding a SocialState; the unchecked casts in onBindViewHolder rely on
     * this.
     */
    override fun isForViewType(items: List<CardSection>, position: Int) = items[position] is CardSection.SocialState

    override var feedEventModel: FeedEventModel? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SocialStateViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_feed_card_social_state,
                parent,
                false
            )
        )

    /**
     * Orders pairs by count, highest first, by comparing o2 to o1; e.g. counts 2 and 5 sort as 5
     * then 2. sortedWith is stable, so equal counts keep the map's iteration order.
     */
    private class ReactionCountComparator : Comparator<Pair<ReactionType, Int>> {
        override fun compare(o1: Pair<ReactionType, Int>, o2: Pair<ReactionType, Int>) = o2.second.compareTo(o1.second)
    }

    private fun bindReactionIcons(holder: SocialStateViewHolder, socialState: CardSection.SocialState) {
        // A null reactionCounts map gives a null list, which bindReactionIcon treats as size 0,
        // hiding every icon.
        val reactionCounts = socialState.feedEvent.reactionCounts?.toList()?.sortedWith(ReactionCountComparator())

        // Slots 0 to 2 take the three most frequent reaction types; any further types get no icon.
        bindReactionIcon(holder, 0, reactionCounts, holder.reactionIcon1)
        bindReactionIcon(holder, 1, reactionCounts, holder.reactionIcon2)
        bindReactionIcon(holder, 2, reactionCounts, holder.reactionIcon3)
    }

    private fun bindReactionIcon(
        holder: SocialStateViewHolder,
        iconPos: Int,
        reactionCounts: List<Pair<ReactionType, Int>>?,
        reactionIcon: ShapeableImageView
    ) {
        // Hides the slot when there are no more reaction types than its index; e.g. two types hide
        // slot 2 only.
        if ((reactionCounts?.size ?: 0) <= iconPos) {
            reactionIcon.setVisibleOrGone(false)
            return
        }

        // The size check above guarantees the entry exists, so these fallbacks do not apply here.
        val count = reactionCounts?.get(iconPos)?.second ?: 0
        val type = reactionCounts?.get(iconPos)?.first
        val reaction = Reaction.from(type)

        // A type listed with a zero count stays hidden even though it has a slot, overriding the
        // visibility set in onBindViewHolder.
        reactionIcon.setVisibleOrGone(count > 0)

        // When Reaction.from yields null, no drawable, colours or tag are set on the icon.
        reaction?.let {
            reactionIcon.setImageDrawable(AppCompatResources.getDrawable(holder.context, it.icon))
            reactionIcon.setStrokeColorResource(R.color.white)
            // One dp converted to pixels, so the white ring has the same physical width on every
            // screen density.
            reactionIcon.strokeWidth = 1f.dpToPxFloat
            reactionIcon.setBackgroundColor(holder.context.getColorValue(it.backgroundColor))
            reactionIcon.tag = it.reactionType.toString()
        }
    }

    /**
     * E.g. total 3 with the user's own reaction gives the plural text with 2 others; total 1 or 0
     * with own reaction gives the you-reacted string; without own reaction it is the bare total,
     * "0" when the total is null.
     */
    private fun reactionSummaryText(context: Context, feedEvent: FeedEventModel): String {
        val totalCount = feedEvent.totalReactionCount ?: 0

        return if (feedEvent.reaction != null) {
            if (totalCount > 1) {
                context.resources.getQuantityString(R.plurals.you_and_x_others, totalCount - 1, totalCount - 1)
            } else {
                context.getString(R.string.you_reacted)
            }
        } else {
            totalCount.toString()
        }
    }

    /**
     * Returns null for a zero or missing count; onBindViewHolder calls it only when hasComments is
     * true.
     */
    private fun commentCountText(context: Context, feedEvent: FeedEventModel): String? {
        val commentCount = feedEvent.commentCount ?: 0
        return if (commentCount > 0) {
            context.resources.getQuantityString(R.plurals.comments, commentCount, commentCount)
        } else {
            null
        }
    }

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val socialState = items[position] as CardSection.SocialState
        val socialStateViewHolder = holder as SocialStateViewHolder

        // All four views share one flag here; bindReactionIcons then narrows each icon
        // individually.
        val hasReactions = socialState.feedEvent.hasReactions()
        socialStateViewHolder.likeText.setVisibleOrGone(hasReactions)
        socialStateViewHolder.reactionIcon1.setVisibleOrGone(hasReactions)
        socialStateViewHolder.reactionIcon2.setVisibleOrGone(hasReactions)
        socialStateViewHolder.reactionIcon3.setVisibleOrGone(hasReactions)

        // Every reaction view dispatches the same IdEventAction for the event id, so tapping any
        // icon or the summary leads to one action.
        if (hasReactions) {
            bindClick(
                socialStateViewHolder.reactionIcon1,
                CardAction.FeedEventAction.IdEventAction(socialState.feedEvent.eventId)
            )
            bindClick(
                socialStateViewHolder.reactionIcon2,
                CardAction.FeedEventAction.IdEventAction(socialState.feedEvent.eventId)
            )
            bindClick(
                socialStateViewHolder.reactionIcon3,
                CardAction.FeedEventAction.IdEventAction(socialState.feedEvent.eventId)
            )
            bindClick(
                socialStateViewHolder.likeText,
                CardAction.FeedEventAction.IdEventAction(socialState.feedEvent.eventId)
            )
            socialStateViewHolder.likeText.text = reactionSummaryText(socialStateViewHolder.likeText.context, socialState.feedEvent)
            bindReactionIcons(socialStateViewHolder, socialState)
        }

        val hasComments = socialState.feedEvent.hasComments()
        socialStateViewHolder.commentText.setVisibleOrGone(hasComments)
        // Bound whether or not comments exist, and carries the whole feed event rather than only
        // its id.
        bindClick(socialStateViewHolder.commentText, CardAction.FeedEventAction.EventMenuAction(socialState.feedEvent))

        if (hasComments) {
            socialStateViewHolder.commentText.text = commentCountText(socialStateViewHolder.commentText.context, socialState.feedEvent)
        }

        // Applied to the whole item view after the section's own views are bound.
        setupCardView(holder.itemView)
    }

    override fun setupCardView(view: View) {
        super<EnableableFeedItem>.setupCardView(view)
    }

    override fun setItemEnabled(view: View, enabled: Boolean) {
        super<EnableableFeedItem>.setItemEnabled(view, enabled)
    }

    override fun handleClick(view: View, action: CardAction, click: () -> Unit?): Boolean {
        return super<ActionHandler>.handleClick(view, action, click)
    }

    /**
     * Looks up the five child views once at creation so each bind reuses them instead of searching
     * the layout again.
     */
    inner class SocialStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reactionIcon1: ShapeableImageView = itemView.findViewById(R.id.reaction_1)
        val reactionIcon2: ShapeableImageView = itemView.findViewById(R.id.reaction_2)
        val reactionIcon3: ShapeableImageView = itemView.findViewById(R.id.reaction_3)

        val likeText: AppCompatTextView = itemView.findViewById(R.id.like_text)
        val commentText: AppCompatTextView = itemView.findViewById(R.id.comment_text)
    }
}
