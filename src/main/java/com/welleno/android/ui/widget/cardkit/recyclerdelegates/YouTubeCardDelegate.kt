/*
 * Binds CardSection.YouTube items in a RecyclerView adapter, following the same steps as the Vimeo
 * delegate. onCreateViewHolder inflates item_youtube into a YouTubeViewHolder, and
 * onBindViewHolder builds a YouTubeVideoSource from the card's videoId, loads it and sets up the
 * dismiss icon. clicks and disposables are taken from the constructor for the ActionHandler and
 * EnableableFeedItem members. A per-holder isDismissed flag limits the post-client MentionAction
 * to one send per binding.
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
import com.welleno.android.ui.widget.video.youtube.YouTubeView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.card.CardAction.Section.MentionAction
import app.feed.card.CardAction.Section.YouTubeAction
import io.reactivex.disposables.CompositeDisposable
import app.tint.setVisibleOrGone
import youtube.YouTubeVideoSource

class YouTubeCardDelegate(
    compositeDisposable: CompositeDisposable,
    clickRelay: Relay<CardAction>,
    private val autoPlay: Boolean,
) :
    AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }
    override val disposables: CompositeDisposable = compositeDisposable
    override val clicks: Relay<CardAction> = clickRelay

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_youtube, parent, false)
        return YouTubeViewHolder(view)
    }

    /**
     * Claims only YouTube sections; any other CardSection at that position goes to another
     * delegate.
     */
    override fun isForViewType(items: List<CardSection>, position: Int) =
        items[position] is CardSection.YouTube

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val youTubeCard = items[position] as CardSection.YouTube
        val viewHolder = holder as YouTubeViewHolder

        // Held in a local so the deferred load callback sends this card's action.
        val postClientAction = youTubeCard.postClientAction

        // Cleared before loadVideo so that the first callback for this binding can send the
        // action, even when the holder sent one for an earlier card.
        viewHolder.isDismissed = false

        viewHolder.youTubePlayer.loadVideo(
            YouTubeVideoSource.forVideoId(youTubeCard.videoId)
        ) {
            // Send the post-client action only once per bound card.
            if (!viewHolder.isDismissed && postClientAction != null) {
                clicks.accept(MentionAction(postClientAction))
                viewHolder.isDismissed = true
            }
        }
        
        // The icon's visibility follows autoPlay, and a YouTubeAction is attached only when
        // autoPlay is true.
        viewHolder.dismissIcon.setVisibleOrGone(autoPlay)
        if (autoPlay) {
            handleAction(viewHolder.dismissIcon, YouTubeAction(youTubeCard))
        }

        // Called last, after the player and icon have been set up.
        trackView(holder.itemView)
    }

    inner class YouTubeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val youTubePlayer: YouTubeView = itemView.findViewById(R.id.youtube_player)
        val dismissIcon: View = itemView.findViewById(R.id.dismiss_icon)
        var isDismissed = false
    }
}
