/*
 * Supplies the RecyclerView row for table sections in a card's section list. It claims positions
 * holding CardSection.Table and builds a TableView in code with large bottom spacing and
 * horizontal margins. On each bind it clears the view, refills it from the section and passes the
 * row to recordImpression. The event model given through setEventModel is exposed as
 * feedEventModel for EnableableFeedItem.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import app.tint.getSpacingLarge
import com.welleno.android.ui.widget.cardkit.widget.TableView
import org.jetbrains.anko.LayoutSizes

class TableCardDelegate : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {

    /**
     * Stays null until setEventModel is called, and is read only through feedEventModel.
     */
    private var eventModel: FeedEventModel? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = TableView(parent.context)
        itemView.layoutParams =
            LinearLayout.LayoutParams(LayoutSizes.width(), LayoutSizes.height()).apply {
                bottomMargin = itemView.context.getSpacingLarge()
                marginStart = itemView.context.getSpacingHorizontal()
                marginEnd = itemView.context.getSpacingHorizontal()
            }
        // This must run before the holder is built, because TableViewHolder looks the table up by
        // this id. View.findViewById also matches the view it is called on, so the lookup returns
        // itemView itself.
        itemView.id = R.id.table
        return TableViewHolder(itemView)
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val item = items[position]
        return item is CardSection.Table
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType claiming only CardSection.Table positions.
        val item = items[position] as CardSection.Table
        with (holder as TableViewHolder) {
            val view = holder.tableView
            // A recycled TableView still holds the children from its earlier bind, so they are
            // removed before the current section is bound.
            view.removeAllViews()
            view.bind(item)
            recordImpression(itemView)
        }
    }

    override val feedEventModel: FeedEventModel?
        get() = eventModel

    fun setEventModel(event: FeedEventModel?) {
        this.eventModel = event
    }

    inner class TableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tableView: TableView = itemView.findViewById(R.id.table)
    }
}
