/*
 * Displays a CommentTitle section as a single clickable title in the feed list. onCreateViewHolder
 * inflates the title layout, and onBindViewHolder sets the title text and binds a click that
 * carries an EventMenuAction for the section's event. The compositeDisposable and clickRelay
 * passed to the constructor supply ActionHandler's properties, and handleClick forwards to that
 * interface's own implementation.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import io.reactivex.disposables.CompositeDisposable

import com.jakewharton.rxrelay2.PublishRelay
class CommentTitleDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: PublishRelay<CardAction>
) :
    AdapterDelegate<List<CardSection>>(),
    ActionHandler,
    EnableableFeedItem {
    override var feedEventModel: FeedEventModel? = null

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
        items[position] is CardSection.CommentTitle

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.CommentTitle

        (holder as TitleViewHolder).apply {
            // Both the text and the click action are set on every bind, so a recycled holder
            // always carries the current item's title and event rather than those of the item it
            // last showed.
            title.setText(item.title)
            title.bindClickAction(CardAction.FeedEventAction.EventMenuAction(item.event))
        }

        holder.itemView.applyMargins()
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.item_comment_title, parent, false)
        return TitleViewHolder(view)
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Forwards the view, action and long-click callback unchanged to ActionHandler's
     * implementation, which is selected explicitly through the qualified super call.
     */
    override fun handleClick(view: View, action: CardAction, onLongClick: () -> Unit?): Boolean =
        super<ActionHandler>.handleClick(view, action, onLongClick)
}
