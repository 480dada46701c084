/*
 * Binds CardSection.Vimeo items in a RecyclerView adapter. onCreateViewHolder inflates item_vimeo
 * into a VimeoViewHolder, onBindViewHolder loads the card's video and sets up the dismiss icon,
 * and onViewRecycled releases the player. The click relay and disposable container come in through
 * the constructor and are exposed as clicks and disposables for the ActionHandler and
 * EnableableFeedItem members. Each holder's isDismissed flag is cleared on bind and set by the
 * load callback, so a card's post-client action reaches clicks at most once per binding.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.video.vimeo.VimeoView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.card.CardAction.Section.MentionAction
import app.feed.card.CardAction.Section.VimeoAction
import io.reactivex.disposables.CompositeDisposable
import app.tint.setVisibleOrGone
import app.vimeo.VimeoOptions

/**
 * autoPlay is fixed for the delegate's lifetime and applies to every card it binds.
 */
class VimeoCardDelegate(
    compositeDisposable: CompositeDisposable,
    clickRelay: Relay<CardAction>,
    private val autoPlay: Boolean,
) :
    AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    override var feedEventModel: FeedEventModel? = null
    /**
     * Plain setter for the overridden feedEventModel property; it has the same effect as assigning
     * the property directly.
     */
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }
    override val disposables: CompositeDisposable = compositeDisposable
    override val clicks: Relay<CardAction> = clickRelay

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vimeo, parent, false)
        return VimeoViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // when the adapater recycles/ releases the view holder
        (holder as VimeoViewHolder).vimeoPlayer.release()
        super.onViewRecycled(holder)
    }

    /**
     * position must be a valid index into items, because no bounds check is made before reading
     * it.
     */
    override fun isForViewType(items: List<CardSection>, position: Int) =
        items[position] is CardSection.Vimeo

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val vimeoCard = items[position] as CardSection.Vimeo
        val viewHolder = holder as VimeoViewHolder

        // Captured in a local so the load callback keeps the action of the card bound at this
        // moment, even though it runs later.
        val postClientAction = vimeoCard.postClientAction

        // Reset per binding so the post-client action can be sent once for this card.
        viewHolder.isDismissed = false

        viewHolder.vimeoPlayer.loadVideo(VimeoOptions.Companion.fromVideoId(vimeoCard.videoId)) {
            // Send the post-client action only once per bound card.
            if (!viewHolder.isDismissed && postClientAction != null) {
                clicks.accept(MentionAction(postClientAction))
                viewHolder.isDismissed = true
            }
        }

        // Visibility is recomputed on every bind, so a recycled holder never keeps the icon state
        // from an earlier card.
        viewHolder.dismissIcon.setVisibleOrGone(autoPlay)
        if (autoPlay) {
            handleAction(viewHolder.dismissIcon, VimeoAction(vimeoCard))
        }

        // Runs after the player and icon are configured, with the holder's root view.
        trackView(holder.itemView)

    }

    /**
     * isDismissed belongs to each holder, not to the card, which is why onBindViewHolder must
     * reset it before loading a new video.
     */
    inner class VimeoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vimeoPlayer: VimeoView = itemView.findViewById(R.id.vimeo_player)
        val dismissIcon: View = itemView.findViewById(R.id.dismiss_icon)
        var isDismissed = false
    }
}
