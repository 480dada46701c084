/*
 * Shows video sections of a card. It claims CardSection.Video positions and inflates item_video.
 * On bind it picks an MP4 or DASH load from the section's fields, shows either the player or a
 * failed icon, and shows a dismiss icon bound to VideoAction when showDismiss is set. The player
 * is reset whenever its holder is recycled, and the event model from setEventModel is exposed as
 * feedEventModel.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.base.video.widget.VideoPlayerView
import app.tint.setVisibleOrGone
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxrelay2.PublishRelay

class VideoCardDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: PublishRelay<CardAction>,
    private val showDismiss: Boolean
) : AdapterDelegate<List<CardSection>>(),
    ActionHandler,
    EnableableFeedItem {

    /**
     * Stays null until setEventModel is called, and is read only through feedEventModel.
     */
    private var eventModel: FeedEventModel? = null

    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playerView: VideoPlayerView = itemView.findViewById(R.id.video_player)
        val failedIcon: AspectRatioFrameLayout = itemView.findViewById(R.id.failed_icon)
        val dismissIcon: View = itemView.findViewById(R.id.dismiss_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as VideoViewHolder).playerView.reset()
        super.onViewRecycled(holder)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val item = items[position]
        return item is CardSection.Video
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.Video
        with (holder as VideoViewHolder) {
            holder.dismissIcon.setVisibleOrGone(showDismiss)
            // The click is bound on every bind, whatever showDismiss says; the flag decides only
            // the icon's visibility.
            bindClick(holder.dismissIcon, CardAction.SectionAction.VideoAction(item))

            // A non-null previewUri loads MP4 with fullscreen off, even when error is true.
            // Otherwise DASH loads when error is null or false. When error is true and there is no
            // preview, nothing is loaded.
            if (item.previewUri != null) {
                holder.playerView.allowFullscreen = false
                holder.playerView.loadMp4Video(item.attachmentId, false, item.width.toFloat(), item.height.toFloat(), true)
            } else if (item.error != true) {
                holder.playerView.loadDashVideo(item.attachmentId, false, item.width.toFloat(), item.height.toFloat(), true)
            }
            // A null error counts as no error. Exactly one of the player and the failed icon is
            // visible: error true shows only the icon.
            holder.playerView.setVisibleOrGone(item.error != true)
            holder.failedIcon.setVisibleOrGone(item.error == true)
            recordImpression(holder.itemView)
        }
    }

    override val feedEventModel: FeedEventModel?
        get() = eventModel

    fun setEventModel(event: FeedEventModel?) {
        eventModel = event
    }

}
