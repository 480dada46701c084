package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

/**
 * The fallback for a section no other delegate claims: its row is empty and takes no space, so
 * the rest of the card shows as usual.
 */
class UnsupportedItemDelegate : AdapterDelegate<List<CardSection>>() {

    override fun isForViewType(items: List<CardSection>, position: Int) = false

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EmptyViewHolder(View(parent.context).apply { visibility = View.GONE })

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
