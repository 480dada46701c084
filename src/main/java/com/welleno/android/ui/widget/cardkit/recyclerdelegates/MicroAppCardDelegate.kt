/*
 * Binds CardSection.MicroApp items: the holder shows the app's name and image, and the tap action
 * is chosen on each bind. A clientAction, when present, becomes a MentionAction. When it is null,
 * a TrackedAction is built from the micro app's url, name and header colors, plus analytics
 * parameters that name a default browser web view.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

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

import io.reactivex.disposables.CompositeDisposable

class MicroAppCardDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: Relay<CardAction>
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    /**
     * Set through setEventModel for the EnableableFeedItem contract; the bind below does not read
     * it directly.
     */
    override var feedEventModel: FeedEventModel? = null
    fun setEventModel(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_app, parent, false)
        return MicroAppViewHolder(view)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.MicroApp
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val microApp = items[position] as CardSection.MicroApp
        with(holder as MicroAppViewHolder) {
            title.text = microApp.name
            image.imageView.load(microApp.imageUrl)
            microApp.clientAction?.let {
                holder.itemView.handleAction(
                    CardAction.CardSectionAction.MentionAction(
                        it,
                        microApp.postClientAction
                    )
                )
            } ?: /* url */ with(microApp) {
                holder.itemView.handleAction(
                    CardAction.CardSectionAction.TrackedAction(
                        url,
                        name,
                        headerPrimaryColor,
                        headerSecondaryColor,
                        false,
                        mapOf(
                            "screen_title" to (name ?: ""),
                            "screen_action" to Feed.Card.Tapped.value(),
                            "web_view_type" to WebViewTypes.Browser.Default.value()
                        )
                    )
                )
            }
        }

        // Applied to the root view on every bind, outside the with block, whichever action branch
        // ran.
        holder.itemView.applyBottomSpacing()
    }

    /**
     * The bind reads only title and image; container and chevron are looked up once here and kept
     * private.
     */
    inner class MicroAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val container = itemView.findViewById<FlexboxLayout>(R.id.micro_app_container)

        val title = itemView.findViewById<TextView>(R.id.micro_app_title)

        val image = itemView.findViewById<BlinkImageViewImpl>(R.id.micro_app_image)

        private val chevron = itemView.findViewById<AppCompatImageView>(R.id.micro_app_chevron)
    }
}
