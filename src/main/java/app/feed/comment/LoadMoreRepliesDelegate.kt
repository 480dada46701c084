/*
 * Renders the load-more buttons in a comment reply list and relays taps to a callback with the
 * thread id, timestamp and direction. isForViewType claims only LoadMoreButton rows, and
 * onCreateViewHolder inflates the button layout. onBindViewHolder resets the button to enabled and
 * picks the older or newer label. On a click it disables the button before invoking the callback.
 */
package app.feed.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import adapters.BaseDiffAdapter
import app.tint.setEnabledWithAlpha
import app.tint.setVisibleOrGone
import app.ui.listeners.setOnClickCoroutine
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem.LoadMoreButton
import org.joda.time.DateTime

class LoadMoreRepliesDelegate(
        private val loadMoreRelay: (threadId: String, createdAt: DateTime, isBeforeRelay: Boolean) -> Unit)
    : BaseDiffAdapter<FeedCommentListItem, DiffItem, LoadMoreRepliesDelegate.LoadMoreViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, currentPosition: Int): Boolean {
        return items[currentPosition] is LoadMoreButton
    }
    
    override fun onBindViewHolder(item: FeedCommentListItem, viewHolder: LoadMoreViewHolder, payloads: MutableList<Any>) {
        with(item as LoadMoreButton) {

            // Rebinding re-enables the button, since a recycled holder may still be disabled from
            // an earlier tap.
            viewHolder.text.setEnabledWithAlpha(true, false)
            viewHolder.text.setText(if (before) R.string.load_older_replies else R.string.load_newer_replies)

            viewHolder.text.setOnClickCoroutine {
                // Disable the button until the next page has been requested
                viewHolder.text.setEnabledWithAlpha(false, true)
                // Both values are asserted non-null, so a button without parentMessageId or
                // createdAt throws when tapped.
                loadMoreRelay(parentMessageId!!, createdAt!!, before)
            }

            // The parent line is shown only for the older-replies button and is gone otherwise.
            viewHolder.parentLine.setVisibleOrGone(before)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup): LoadMoreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_replies_load_more, parent, false)

        return LoadMoreViewHolder(view)
    }

    inner class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: AppCompatTextView = itemView.findViewById(R.id.load_more_text)
        private val container: View = itemView.findViewById(com.google.android.material.R.id.container)
        val parentLine: View = itemView.findViewById(R.id.parent_line)
    }

}
