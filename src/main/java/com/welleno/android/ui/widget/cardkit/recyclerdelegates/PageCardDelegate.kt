/*
 * Binds CardSection.Page items into the same page layout the link delegate inflates, always in
 * full-width form. Each bind sets the title, reloads the image and chooses the tap. A page with a
 * clientAction gets a MentionAction. Otherwise it gets a TrackedLinkAction keyed by the page id,
 * with analytics that name an embedded web view. The holder's layout setter then sets direction,
 * image sizing and chevron again on every bind, so each bound page gets the same arrangement.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.image.BlinkImageViewImpl

import analytics.AnalyticsRepository.Feed
import analytics.AnalyticsRepository.WebViewTypes
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import imageloader.ImageLoader

import io.reactivex.disposables.CompositeDisposable

class PageCardDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: Relay<CardAction>
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    override var feedEventModel: FeedEventModel? = null
    fun setEventModel(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false)
        return PageViewHolder(view)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Page
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val page = items[position] as CardSection.Page
        with(holder as PageViewHolder) {
            title.text = page.title
            // Reset comes before load because the recycled holder may still show another page's
            // image.
            image.reset()
            image.imageView.load(page.imageUrl)
            page.clientAction?.let {
                holder.itemView.handleAction(
                    CardAction.CardSectionAction.MentionAction(
                        it,
                        page.postClientAction
                    )
                )
            } ?: run {
                // Reached when clientAction is null; the page is then opened by its id and title
                // rather than by a url.
                holder.itemView.handleAction(
                    CardAction.CardSectionAction.TrackedLinkAction(
                        page.id,
                        page.title,
                        mapOf(
                            "screen_title" to (page.title ?: ""),
                            "screen_action" to Feed.Card.Tapped.value(),
                            "web_view_type" to WebViewTypes.Embedded.Default.value()
                        )
                    )
                )
            }

            // Called on every bind, after the content is set, rather than once when the holder is
            // created.
            setFullWidthLayout()
        }
        holder.itemView.applyBottomSpacing()
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val container = itemView.findViewById<FlexboxLayout>(R.id.page_container)

        val title = itemView.findViewById<TextView>(R.id.page_title)

        val image = itemView.findViewById<BlinkImageViewImpl>(R.id.page_image)

        private val chevron = itemView.findViewById<View>(R.id.page_chevron)

        /**
         * Column direction stacks the image and text vertically; the image spans the parent width
         * at an aspect ratio taken from the image view, and the chevron is always made visible.
         */
        fun setFullWidthLayout() {
            container.flexDirection = FlexDirection.COLUMN

            image.setAspectRatio(image.inverseAspectRatio(ImageLoader.ImageRequestBuilderListener.AspectRatio.ORIGINAL))
            image.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            image.scaleType = ImageView.ScaleType.CENTER_CROP

            chevron.visibility = View.VISIBLE
        }
    }
}
