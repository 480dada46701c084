/*
 * Renders CardSection.PostPreview items. Each holder wraps a PostPreviewHeader widget and exposes
 * that widget's binding views for CardActionsHolder. On bind, the item's own event goes to
 * bindItem and to the header, and taps on the header or its message emit an EventDetailAction for
 * that event on clickRelay. The header is reset when its holder is recycled.
 */
package app.feed.comment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAction
import app.feed.card.CardActionsHolder
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.feedcard.widget.PostPreviewHeader
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.CardLayoutFactory
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItem
import com.welleno.android.ui.widget.cardkit.recyclerdelegates.EnableableFeedItemHelpers
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class PostPreviewDelegate(private val compositeDisposable: CompositeDisposable,
                          private val clickRelay: Relay<CardAction>)
    : AdapterDelegate<List<CardSection>>(), CardLayoutFactory, EnableableFeedItem {
    /**
     * Stored by setFeedEvent and exposed as feedEventModel, but onBindViewHolder passes each
     * item's own event to bindItem instead of this field.
     */
    private var feedEvent: FeedEventModel? = null
    private var expanded = false
    private var enabled = true

    override val feedEventModel: FeedEventModel?
        get() = feedEvent

    override fun setFeedEvent(model: FeedEventModel?) {
        feedEvent = model
    }

    override fun setItemEnabled(view: View, enabled: Boolean) {
        EnableableFeedItemHelpers.setEnabledRecursive(this, view, enabled)
    }

    inner class PostPreviewHolder(itemView: View,
                                  override val clickRelay: Relay<CardAction>,
                                  override val compositeDisposable: CompositeDisposable)
        : RecyclerView.ViewHolder(itemView), CardActionsHolder {

        val header: PostPreviewHeader = itemView.findViewById(R.id.post_preview)

        /**
         * These getters read header.binding on every access instead of caching views, so they
         * always reflect the header's current binding.
         */
        override val menuButton: ImageView
            get() = header.binding.menuButton
        override val containerView: View
            get() = header.binding.container
        override val menuContainer: View
            get() = header.binding.menuContainer
        override val importantIcon: View
            get() = header.binding.importantIcon

    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean =
            items[position] is CardSection.PostPreview

    override fun onBindViewHolder(items: List<CardSection>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val preview = (items[position] as CardSection.PostPreview)

        with(holder as PostPreviewHolder) {
            // Uses this item's preview.event rather than the delegate-wide feedEvent, so each
            // position carries its own event.
            bindItem(position, preview.event, isExpanded, isEnabled)

            // Qualified with this@PostPreviewDelegate to pick the delegate's relay;
            // onCreateViewHolder passes the same instance to the holder. One closure serves both
            // the header tap and the message tap.
            val onClick = { this@PostPreviewDelegate.clickRelay.accept(CardAction.FeedEventAction.EventDetailAction(preview.event)) }

            header.bind(preview.event, onClick)
            header.showMessage(preview.event.eventId, onClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_post_preview, parent, false)

        return PostPreviewHolder(view, clickRelay, compositeDisposable)
    }

    /**
     * Clears the header's content so a recycled holder shows nothing stale before its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as PostPreviewHolder).header.reset()
        super.onViewRecycled(holder)
    }

    override val isEnabled: Boolean
        get() = enabled

    override val isExpanded: Boolean
        get() = expanded
}
