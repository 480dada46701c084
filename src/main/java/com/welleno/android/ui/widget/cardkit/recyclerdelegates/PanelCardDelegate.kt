/*
 * Renders CardSection.Panel items as a nested card: each panel's own list of sections is wrapped
 * in a new CardKit and bound to a CardKitView inside the holder. The delegate keeps the renderer,
 * branding, sync manager, disposables, click relay, view pool and text-expanded map only to pass
 * them unchanged into each CardKitViewState. As a result, the nested card receives the same click
 * relay, view pool and expanded-state map as the outer list. Outside night mode, a light-only
 * border is applied to the nested card before it is bound.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.CardKitView

import app.branding.BrandingStyler
import app.feed.card.CardAction
import app.feed.card.CardKitViewState
import ui.markdown.MarkdownRenderer
import app.sync.SyncManager
import app.util.isNightMode

import io.reactivex.disposables.CompositeDisposable

class PanelCardDelegate(
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingStyler,
    private val dataManager: SyncManager,
    private val compositeDisposable: CompositeDisposable,
    private val clickRelay: PublishRelay<CardAction>,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val textExpandedState: Map<String, Boolean>
) : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {

    override var feedEventModel: FeedEventModel? = null
    fun setEventModel(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_card_panel, parent, false)
        return PanelViewHolder(view)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        return items[position] is CardSection.Panel
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val panel = items[position] as CardSection.Panel
        with(holder as PanelViewHolder) {
            // Outline the nested card outside night mode
            if (!holder.context.isNightMode()) {
                applyBorder(cardKit, R.drawable.border_light_only)
            }

            // panel.list is copied into a new mutable list, so the nested CardKit does not hold
            // the panel's own list; a null list leaves sections null.
            cardKit.bind(
                CardKitViewState(
                    CardKit(sections = panel.list?.toList()?.toMutableList()),
                    markdownProvider,
                    brandingService,
                    dataManager,
                    compositeDisposable,
                    clickRelay,
                    viewPool,
                    true,
                    false,
                    false,
                    textExpandedState
                )
            )
        }

        holder.itemView.applyBottomSpacing()
    }

    inner class PanelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The nested CardKitView that each bind gives a freshly built CardKitViewState.
         */
        val cardKit = itemView.findViewById<CardKitView>(R.id.panel_card)

        private val card = itemView.findViewById<MaterialCardView>(com.google.android.material.R.id.container)
    }
}
