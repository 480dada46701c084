/*
 * The adapter picks this delegate for any Upgrade section. It inflates item_card_upgrade, and each
 * bind gives the button the no-op action through ActionHandler's handleAction. It then runs
 * setupCardView, which reads feedEventModel to fade and disable a preview post's row.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.disposables.CompositeDisposable

/**
 * Renders CardSection.Upgrade, which stands for sections this version can't show: a note and a
 * button whose tap sends the upgrade action (NoOpAction) on the click relay.
 */
class UpgradeItemDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: PublishRelay<CardAction>
) : AdapterDelegate<List<CardSection>>(), ActionHandler, EnableableFeedItem {

    /**
     * Null counts as not a preview, so rows bind opaque and enabled; a new value shows only when a
     * row is next bound.
     */
    override var feedEventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int) = items[position] is CardSection.Upgrade

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        UpgradeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_card_upgrade, parent, false))

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as UpgradeViewHolder).button.handleAction(CardAction.CardSectionAction.NoOpAction.INSTANCE)
        // Runs after the button is wired, so for a preview post the button ends disabled along
        // with the rest of the row.
        setupCardView(holder.itemView)
    }

    class UpgradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: View = itemView.findViewById(R.id.card_upgrade_button)
    }
}
