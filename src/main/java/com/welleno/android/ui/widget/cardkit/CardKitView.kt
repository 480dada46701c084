/*
 * Shows a card as a ribbon strip next to a RecyclerView whose rows are the card's sections. Both
 * constructors inflate view_cardkit into this FrameLayout and look up the ribbon and the list, so
 * that layout must hold both ids. On each bind, the view builds its CardSectionAdapter once from
 * the first state it receives, then pushes the expanded and compact flags and the sections into
 * that adapter. It then sets the ribbon colour and list margin, wires the RecyclerView the first
 * time, and forces a full refresh.
 */
package com.welleno.android.ui.widget.cardkit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardKitViewState
import app.feed.card.CardSectionAdapter
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.applyBackgroundColor
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.dpToPx
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.parseColorOrResource

open class CardKitView : FrameLayout {
    private val ribbonView: View
    private val recyclerView: RecyclerView

    /**
     * Set on the first bind and kept after that; if a caller assigns an adapter before bind, bind
     * skips building one.
     */
    var cardAdapter: CardSectionAdapter? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_cardkit, this, true)
        ribbonView = findViewById(R.id.card_ribbon)
        recyclerView = findViewById(R.id.card_recycler)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_cardkit, this, true)
        ribbonView = findViewById(R.id.card_ribbon)
        recyclerView = findViewById(R.id.card_recycler)
    }

    open fun bind(cardKitParams: CardKitViewState) {
        cardKitParams.let {
            // Only the first state's relay, disposables, providers, data manager, pool and flags
            // are captured; later binds with other values keep using the original adapter.
            if (cardAdapter == null) {
                cardAdapter = CardSectionAdapter(
                        it.cardClickRelay,
                        it.compositeDisposable,
                        it.markdownProvider,
                        it.markdownProviderOwner,
                        it.dataManager,
                        it.viewPool,
                        it.textExpandedState,
                        it.isCardLinkEnabled
                )
            }

            cardAdapter?.updateExpandedState(it.isSelected, it.isCompact)

            // If sections is null, the adapter keeps its previous items; the inner `it` here is
            // the section list, not the state.
            it.card.sections?.let { cardAdapter?.setItems(it) }

            // A coloured ribbon takes up the left edge, so the content is shifted right
            it.card.ribbonColor?.let {
                // Both branches set the margin so a rebound view drops a stale offset: a card with
                // a ribbon gets 4dp, and rebinding it with a card that has none returns to 0dp.
                applyBackgroundColor(ribbonView, it.parseColorOrResource(context))
                (recyclerView.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = dpToPx(context, 4)
                }
            } ?: run {
                applyBackgroundColor(ribbonView, ContextCompat.getColor(context, R.color.transparent))
                (recyclerView.layoutParams as FrameLayout.LayoutParams).apply {
                    leftMargin = dpToPx(context, 0)
                }
            }

            // The pool, layout manager and adapter are attached only once, so the view pool from
            // the state at that first bind stays in use afterwards.
            if (!isRecyclerReady()) {
                recyclerView.apply {
                    setRecycledViewPool(it.viewPool)
                    layoutManager = NonPredictiveAnimationLinearLayoutManager(context)
                    adapter = cardAdapter
                }
            }

            // Runs on every bind, even when sections were null, so changes from
            // updateExpandedState reach rows already on screen.
            cardAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * True once both are attached; bind relies on this to wire the list only once.
     */
    fun isRecyclerReady(): Boolean {
        return recyclerView.layoutManager != null && recyclerView.adapter != null
    }
}
