/*
 * Shows a message's cards payload as a horizontal carousel in a list row, with optional preText
 * and postText. bindCards parses additionalData with the shared Gson and builds a CardAdapter from
 * the implementer's card-action, custom-tab and image-loading sources. It installs that adapter
 * with a layout manager and the scroll listener from createScrollListener. Implementers supply
 * context, Gson and the three getters.
 */
package app.inbox.binders

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbox.holders.RecyclerTextViews
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.CardsData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import client.action.ClientActionUiEvent
import message.card.CardAdapter
import customtabs.CustomTabsAction
import ui.markdown.MarkdownRenderer

interface CardsBinder : ContextHolder,GsonProvider {
    fun getCardFlow() : PublishRelay<CustomTabsAction>
    fun getImageLoader() : MarkdownRenderer
    fun getCardActions() : PublishRelay<ClientActionUiEvent>
    fun bindCards(
        viewHolder: RecyclerTextViews, message : ConversationItem,isCompact : Boolean,toggleRelay : PublishRelay<Boolean>?) {
        // If parsing yields null or cards is null, nothing in the holder changes, including both
        // text views.
        val cards = AdditionalData(message.additionalData).getData<CardsData>(getGson())
        cards?.let { data ->
            data.cards?.let {
                val cardAdapter = CardAdapter(
                    it, getCardActions(), getCardFlow(), getImageLoader(),isCompact,toggleRelay)
                // A new adapter and layout manager are built on every bind, so a recycled holder's
                // carousel is replaced rather than updated.
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                viewHolder.recyclerView.apply {
                    setHasFixedSize(false)
                    this.layoutManager = layoutManager
                    setItemViewCacheSize(2)
                    adapter = cardAdapter
                    (adapter as CardAdapter).notifyDataSetChanged()
                    // Clearing first leaves exactly one listener from this code per RecyclerView,
                    // even though bindCards runs each time the holder is reused.
                    clearOnScrollListeners()
                    addOnScrollListener(createScrollListener(layoutManager, cardAdapter))
                }
                if (data.preText != null) {
                    viewHolder.secondaryText.text = data.preText
                    viewHolder.secondaryText.isVisible = true
                } else {
                    // Missing preText uses INVISIBLE and keeps its space, while missing postText
                    // collapses primaryText through isVisible = false.
                    viewHolder.secondaryText.visibility = View.INVISIBLE
                }
                if (data.postText != null) {
                    viewHolder.primaryText.text = data.postText
                    viewHolder.primaryText.isVisible = true
                } else {
                    viewHolder.primaryText.isVisible = false
                }
            }
        }
    }
    // Refreshes the first visible card once scrolling has stopped.
    fun createScrollListener(
        layoutManager: LinearLayoutManager,
        cardAdapter: CardAdapter)  : RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Both branches rebind one item at the first visible position. For example, with 5
                // cards, settling on 2 calls notifyItemRangeChanged(2, 1), and settling on 4 calls
                // notifyItemChanged(4).
                if (firstVisibleItemPosition !=
                    cardAdapter.itemCount - 1) {
                    cardAdapter.notifyItemRangeChanged(firstVisibleItemPosition, 1)
                } else {
                    cardAdapter.notifyItemChanged(firstVisibleItemPosition)
                }
            }
        }
    }
}
