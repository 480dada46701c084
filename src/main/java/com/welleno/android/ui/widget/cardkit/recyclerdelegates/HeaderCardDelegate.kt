/*
 * Renders header sections of a card list inside a RecyclerView adapter. isForViewType claims
 * CardSection.Header items, and onCreateViewHolder inflates the header layout into a
 * HeaderViewHolder that shares the delegate's click relay and disposables. onBindViewHolder fills
 * the background, icon, launch icon, button, title, time and subtitle. The feedEvent property is
 * set from outside; its creation time and event are shown or bound only for the item at position
 * 0.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.card.CardActionHandler
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.image.BlinkImageViewImpl
import imageloader.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.shared.PostTypeResourceResolver
import app.ui.support.Drawables
import app.util.DateFormatter.formatRelativeTime
import app.util.parseColorOrResource
import app.tint.applyIconStyle as applyShapeStyle
import app.tint.setVisibleOrGone

/**
 * Handles [CardSection.Header]
 */
class HeaderCardDelegate(
        override val compositeDisposable: CompositeDisposable,
        override val clickRelay: PublishRelay<CardAction>
) : AdapterDelegate<List<CardSection>>(),
        ActionHandler,
        CardSectionAdjacency,
        PostTypeResourceResolver,
        EnableableFeedItem {

    /**
     * Read during binding, so it must be set before items bind. While null, the time text stays
     * empty and position 0 binds a null event.
     */
    var feedEvent: FeedEventModel? = null

    override val feedEventModel get() = feedEvent

    override fun getResourceIdWithFallback(context: Context, str: String?, i: Int): Int =
        PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, str, i)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_feedcard_header, parent, false),
                clickRelay,
                compositeDisposable
        )
    }

    override fun isForViewType(items: List<CardSection>, position: Int) = items[position] is CardSection.Header

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts rely on isForViewType having claimed this position for a Header, and on
        // onCreateViewHolder having made the holder.
        val item = items[position] as CardSection.Header
        val vh = holder as HeaderViewHolder

        // root container background
        item.bgColor?.let {
            // When bgColor is null the container background is not touched. A color that cannot be
            // parsed uses R.color.background.
            setBackgroundColor(vh.container, parseColorOrResource(it, vh.container.context, R.color.background))
        }

        // icon
        vh.icon.clear()

        // Holders are reused, so a shape background applied for an earlier item is removed before
        // this item decides its icon.
        vh.icon.background = null

        // A named icon wins over iconUrl, and the icon is hidden only when both are null. An
        // unknown name resolves to Drawables.fallback and is tinted white on iconBackgroundColor.
        item.icon?.let {
            vh.icon.visibility = View.VISIBLE

            vh.icon.applyShapeStyle(getResourceIdWithFallback(vh.icon.context, it, Drawables.fallback), item.iconBackgroundColor, tintColorRes = R.color.white)
        } ?: run {
            if (item.iconUrl != null) {
                vh.icon.visibility = View.VISIBLE
                vh.icon.imageLoader().transform(ImageLoader.Transform.RoundCorners(0.0f)).load(item.iconUrl)
            } else {
                vh.icon.visibility = View.GONE
            }
        }

        // link icon
        vh.launchIcon.clear()
        item.button?.iconUrl?.let { url ->
            vh.launchIcon.imageLoader().transform(ImageLoader.Transform.RoundCorners(0.0f)).load(url)
        }

        // Visibility depends only on whether iconUrl is present, not on whether the image loads.
        vh.launchIcon.setVisibleOrGone(item.button?.iconUrl != null)

        item.button?.label?.let { label ->
            vh.button.text = label
        } ?: run {
            // Set to an empty string rather than skipped, so a reused holder does not keep an
            // earlier label.
            vh.button.text = ""
        }

        // Pairs the button's clientAction with its postClientAction in a MentionAction for the
        // CardActionHandler behavior of handleAction.
        item.button?.clientAction?.let { clientAction ->
            vh.button.handleAction(CardAction.CardSectionAction.MentionAction(clientAction, item.button?.postClientAction))
        }

        setTextColor(vh.title, parseColorOrResource(item.titleColor, vh.title.context, R.color.text))
        vh.title.text = item.title
        // Only the first section shows a time, and only when createdAt exists. The text is a
        // leading space, the separator string, a space and the relative time.
        vh.time.text = if (feedEvent?.createdAt != null && position == 0) {
            String.format(" %s %s", vh.time.context.getString(R.string.dot_separator), formatRelativeTime(vh.time.context, feedEvent?.createdAt))
        } else {
            ""
        }

        // The comparison with true makes null and empty subtitles both hide the view.
        when (item.subtitle?.isNotEmpty()) {
            true -> {
                vh.subtitle.visibility = View.VISIBLE
                vh.subtitle.text = item.subtitle
            }
            else -> {
                vh.subtitle.visibility = View.GONE
            }
        }

        if (position == 0) {
            vh.bindFeedEvent(feedEvent)
        }

        // Called last, after every field is set, so the EnableableFeedItem hook sees the fully
        // bound view.
        onItemBound(holder.itemView)
    }

    class HeaderViewHolder(
            itemView: View,
            override val clickRelay: PublishRelay<CardAction>,
            override val compositeDisposable: CompositeDisposable
    ) :
            RecyclerView.ViewHolder(itemView), CardActionHandler {
        val container: View = itemView.findViewById(R.id.header_container)
        val icon: BlinkImageViewImpl = itemView.findViewById(R.id.header_icon)
        val time: AppCompatTextView = itemView.findViewById(R.id.card_time)
        val title: AppCompatTextView = itemView.findViewById(R.id.header_title)
        val button: AppCompatTextView = itemView.findViewById(R.id.header_button)
        val subtitle: AppCompatTextView = itemView.findViewById(R.id.header_subtitle)
        val launchIcon: BlinkImageViewImpl = itemView.findViewById(R.id.header_launch_icon)
        /**
         * Returns the same view as container, found again by ID.
         */
        override fun getActionView(): View = itemView.findViewById(R.id.header_container)

        override fun bindFeedEvent(feedEvent: FeedEventModel?) = CardActionHandler.CardActionHandlerDefaults.bindFeedEvent(this, feedEvent)
    }
}
