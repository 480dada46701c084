/*
 * Shows recent search strings as one text row each, and emits a tapped row's text on queryRelay so
 * subscribers can run it again as a query.
 */
package com.welleno.android.ui.search.recent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import app.binding.ItemLatestSearchBinding

class RecentSearchAdapter : RecyclerView.Adapter<RecentSearchAdapter.SearchViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this list directly, so after replacing it the caller
     * must notify the adapter before rows change.
     */
    var items: List<String> = emptyList()
    val queryRelay = PublishRelay.create<String>()

    class SearchViewHolder(binding: ItemLatestSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.searchText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = ItemLatestSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.textView.text = items[position]
        // The listener is set again on every bind, so a recycled holder reports the text it now
        // shows.
        holder.itemView.setOnClickListener { onItemClick(holder, it) }
    }

    private fun onItemClick(holder: SearchViewHolder, view: View) {
        // The query comes from the row's displayed text, not from items by position.
        val query = holder.textView.text as String
        queryRelay.accept(query)
    }
}
