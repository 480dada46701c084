/*
 * Renders conversation items marked as quick replies into a row that holds a nested RecyclerView.
 * Binding is handed to QuickReplyBinder's default implementation, which receives this adapter and
 * so reaches the caller's relay through getStream. The holder exposes the nested list through
 * RecyclerListViews so that the shared binding code can find it. On recycle, the nested list is
 * invalidated before the base class handles the holder.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.QuickReplyBinder;
import app.inbox.holders.RecyclerListViews;
import app.messages.MessageViewHolder;
import quickreply.QuickReplyUiEvent;
import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public final class QuickRepliesAdapter extends ConversationBinder implements QuickReplyBinder {
    /**
     * The relay comes from the constructor and is only handed out through getStream; this class
     * never emits to it itself.
     */
    private final PublishRelay<QuickReplyUiEvent> onItemClickRelay;

    public final class QuickRepliesViewHolder extends MessageViewHolder implements RecyclerListViews {
        private final RecyclerView quickRepliesView;

        @Override // app.inbox.holders.RecyclerListViews
        public RecyclerView getRecyclerView() {
            return this.quickRepliesView;
        }

        public QuickRepliesViewHolder(View view) {
            super(view);
            // If the layout has no view with this id, the field is null; if the view there is not
            // a RecyclerView, the cast throws ClassCastException.
            View findViewById = view.findViewById(R.id.quick_replies);
            this.quickRepliesView = (RecyclerView) findViewById;
        }
    }

    public void bindQuickReplies(RecyclerListViews recyclerListViews, ConversationItem conversationItem) {
        // This adapter is passed as the binder so that the default implementation can call
        // getStream on it.
        QuickReplyBinder.DefaultImpls.bindQuickReplies(this, recyclerListViews, conversationItem);
    }

    @Override // app.inbox.binders.QuickReplyBinder
    public PublishRelay<QuickReplyUiEvent> getStream() {
        return this.onItemClickRelay;
    }

    public QuickRepliesAdapter(PublishRelay<QuickReplyUiEvent> onItemClickRelay) {
        this.onItemClickRelay = onItemClickRelay;
    }

    @Override // app.conversation3.ConversationBinder
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isQuickReply();
    }

    @Override // app.conversation3.ConversationBinder
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        // The cast assumes the holder came from this binder's onCreateViewHolder; a holder made by
        // another binder throws ClassCastException.
        QuickRepliesViewHolder quickRepliesViewHolder = (QuickRepliesViewHolder) holder;
        bindQuickReplies(quickRepliesViewHolder, conversationItem);
    }

    @Override // app.conversation3.ConversationBinder
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_conversation_quick_replies, viewGroup, false);
        return new QuickRepliesViewHolder(inflate);
    }

    @Override // app.conversation3.ConversationBinder
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        QuickRepliesViewHolder quickRepliesViewHolder = (QuickRepliesViewHolder) viewHolder;
        // The nested list is invalidated, which asks it to redraw, before the base class recycles
        // the holder.
        quickRepliesViewHolder.getRecyclerView().invalidate();
        super.onViewRecycled(quickRepliesViewHolder);
    }
}
