/*
 * Renders a group section as a nested card. The group's own list of sections is wrapped in a new
 * CardKit and bound to an embedded CardKitView. The renderer, branding, sync manager, disposables,
 * click relay, view pool and text-expansion map come from the constructor and are passed straight
 * through. This lets nested sections emit on the same relay and draw from the same recycled view
 * pool as the outer list.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingStyler
import app.feed.card.CardAction
import app.feed.card.CardKitViewState
import app.sync.SyncManager
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.CardKitView
import io.reactivex.disposables.CompositeDisposable
import ui.markdown.MarkdownRenderer

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
class GroupCardDelegate(
  private val markdownProvider: MarkdownRenderer,
  private val brandingService: BrandingStyler,
  private val dataManager: SyncManager,
  private val compositeDisposable: CompositeDisposable,
  private val clickRelay: PublishRelay<CardAction>,
  private val viewPool: RecyclerView.RecycledViewPool,
  private val textExpandedState: Map<String, Boolean>
) : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {

  /**
   * Stored through setFeedEvent but not placed into the nested view state built on bind.
   */
  override var feedEventModel: FeedEventModel? = null
  fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

  inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cardKitView: CardKitView = itemView.findViewById(R.id.card)
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = GroupViewHolder(
    LayoutInflater
      .from(parent.context)
      .inflate(R.layout.item_fallback, parent, false)
  )

  /**
   * Only Group positions are claimed, which keeps the cast in onBindViewHolder from failing.
   */
  override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
    return items[position] is CardSection.Group
  }

  override fun onBindViewHolder(
    items: List<CardSection>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    @Suppress("UNUSED_PARAMETER") payloads: MutableList<Any>
  ) {
    val data = items[position] as CardSection.Group
    holder as GroupViewHolder

    // A fresh view state is built on every bind. The group's list goes in as a mutable copy, so
    // changes inside the nested card leave the source section untouched, and a null list leaves
    // sections null.
    holder.cardKitView.bind(
      CardKitViewState(
        CardKit(
          sections = data.list?.toMutableList()
        ),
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
    holder.itemView.applyPreviewAlpha()
  }
}
