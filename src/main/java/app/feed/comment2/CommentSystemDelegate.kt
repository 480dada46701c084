/*
 * Renders system-generated comments in a feed list of card sections. A Comment section whose
 * conversation item reports isSystem() is claimed by this delegate. It is inflated into a layout
 * with a message text view, and each bind copies the item's text into that view and applies
 * margins.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem

class CommentSystemDelegate : AdapterDelegate<List<CardSection>>(),
    EnableableFeedItem {

    override var feedEventModel: FeedEventModel? = null

    /**
     * Both checks must hold, so a Comment that is not a system item is left for another delegate.
     * The unchecked cast to CardSection.Comment in onBindViewHolder relies on this test having
     * passed for the same position.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position].let { it is CardSection.Comment && it.conversationItem.isSystem() }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.Comment
        val viewHolder = holder as CommentSystemViewHolder
        viewHolder.messageView.text = item.conversationItem.text
        viewHolder.itemView.applyMargins()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.item_feed_comment_system, parent, false)
        return CommentSystemViewHolder(view)
    }

    /**
     * Resolves its child views once when the holder is created, so rebinding a recycled holder
     * only has to set the text.
     */
    inner class CommentSystemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View = itemView.findViewById(R.id.main_message_container)
        val messageView: TextView = itemView.findViewById(R.id.message)
    }
}
