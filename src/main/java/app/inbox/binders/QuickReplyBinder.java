/*
 * Shows an item's quick replies as a horizontal list whose adapter emits into the binder's stream.
 */
package app.inbox.binders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.quickreply.QuickReplyAdapter;
import app.inbox.holders.RecyclerListViews;
import quickreply.QuickReplyUiEvent;

public interface QuickReplyBinder extends ContextHolder, ItemStreamProvider<QuickReplyUiEvent> {

    final class DefaultImpls {

        public static void bindQuickReplies(QuickReplyBinder binder, RecyclerListViews viewHolder, ConversationItem message) {
            // Without quick replies the method returns before touching the list's layout manager
            // or adapter.
            if (message.getQuickReplies() == null) {
                return;
            }
            // A fresh adapter and layout manager are built on every bind, so nothing from a
            // previous item's list is reused.
            RecyclerView.Adapter adapter = new QuickReplyAdapter(binder.getStream(), message.getQuickReplies());
            viewHolder.getRecyclerView().setLayoutManager(
                    new LinearLayoutManager(binder.getContext(), LinearLayoutManager.HORIZONTAL, false));
            viewHolder.getRecyclerView().setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
