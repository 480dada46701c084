/*
 * Binds CardSection.Link items in a card list, choosing what a tap does and how the image is
 * placed. isForViewType accepts only Link sections. onCreateViewHolder inflates the page layout
 * into a LinkViewHolder, and onBindViewHolder refills that holder each time it is reused. A tap
 * sends a MentionAction when the link has a clientAction, and otherwise a UrlAction carrying the
 * event id from feedEventModel, so setEventModel must run before binding. A delegate built as
 * dismissible shows a dismiss icon whose taps go to clickRelay as a LinkAction.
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

import app.feed.card.ActionHandler
import app.feed.card.CardAction
import imageloader.ImageLoader
import app.tint.setMarginsRelative
import app.tint.setVisibleOr

import io.reactivex.disposables.CompositeDisposable

class LinkCardDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: Relay<CardAction>,
    private val dismissible: Boolean
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    /**
     * Read during binding, where its eventId goes into each UrlAction; a null model gives a null
     * event id.
     */
    override var feedEventModel: FeedEventModel? = null
    fun setEventModel(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    /**
     * Pushes a LinkAction for the whole link to clickRelay; the tapped view is not used.
     */
    private fun onLinkClicked(link: CardSection.Link, view: View) {
        clickRelay.accept(CardAction.CardSectionAction.LinkAction(link))
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false)
        return LinkViewHolder(view)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Link
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val link = items[position] as CardSection.Link
        with(holder as LinkViewHolder) {
            // clientAction takes priority over url; when both are null, neither branch calls
            // handleAction for this bind.
            link.clientAction?.let {
                holder.itemView.handleAction(
                    CardAction.CardSectionAction.MentionAction(
                        it,
                        link.postClientAction
                    )
                )
            } ?: link.url?.let {
                holder.itemView.handleAction(
                    CardAction.CardSectionAction.UrlAction(
                        it,
                        feedEventModel?.eventId
                    )
                )
            }
            // A dismissible card sets all four relative margins to zero and shows the icon;
            // otherwise the icon is GONE, so it takes no space.
            if (dismissible) {
                holder.itemView.setMarginsRelative(
                    start = 0,
                    top = 0,
                    bottom = 0,
                    end = 0
                )
                dismissIcon.visibility = View.VISIBLE
                dismissIcon.setOnClickListener {
                    onLinkClicked(
                        link,
                        it
                    )
                }
            } else {
                dismissIcon.visibility = View.GONE
            }

            title.text = link.title
            subtitle.text = link.subtitle
            // Only the exact strings left and right pick a thumbnail layout; any other value,
            // including null, falls to full width.
            when (link.imagePlacement) {
                "left" -> setLeftLayout()
                "right" -> setRightLayout()
                else -> setFullWidthLayout()
            }
            // Reset runs before each load because holders are recycled and may still carry the
            // previous item's image state.
            image.reset()
            image.imageView.load(link.imageUrl)
        }

        holder.itemView.applyBottomSpacing()
    }

    inner class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val container = itemView.findViewById<FlexboxLayout>(R.id.page_container)

        val title = itemView.findViewById<TextView>(R.id.page_title)

        val subtitle = itemView.findViewById<TextView>(R.id.page_subtitle)

        val image = itemView.findViewById<BlinkImageViewImpl>(R.id.page_image)

        private val chevron = itemView.findViewById<View>(R.id.page_chevron)

        val dismissIcon = itemView.findViewById<View>(R.id.dismiss_icon)

        /**
         * Fixes the image at an 88 dp square with center crop and hides the chevron; both side
         * layouts share it.
         */
        private fun applyThumbnailSize() {
            image.layoutParams.width = 88.dp
            image.layoutParams.height = 88.dp
            image.scaleType = ImageView.ScaleType.CENTER_CROP

            setChevronVisible(false)
        }

        fun setLeftLayout() {
            container.flexDirection = FlexDirection.ROW
            applyThumbnailSize()
        }

        fun setRightLayout() {
            // ROW_REVERSE lays out the same children in the opposite order from setLeftLayout, so
            // the image sits on the other side.
            container.flexDirection = FlexDirection.ROW_REVERSE
            applyThumbnailSize()
        }

        /**
         * Stretches the image to the parent width, with an aspect ratio taken from the image view,
         * and shows the chevron that applyThumbnailSize hides.
         */
        fun setFullWidthLayout() {
            container.flexDirection = FlexDirection.COLUMN

            image.setAspectRatio(image.inverseAspectRatio(ImageLoader.ImageRequestBuilderListener.AspectRatio.ORIGINAL))
            image.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            image.scaleType = ImageView.ScaleType.CENTER_CROP

            setChevronVisible(true)
        }

        /**
         * GONE is passed as the hidden state, so a hidden chevron takes no space in the row.
         */
        fun setChevronVisible(visible: Boolean) = chevron.setVisibleOr(visible, View.GONE)
    }
}
