/*
 * Gives conversation items flagged isHidden their own view type, with a dedicated layout. Binding
 * is empty, so the inflated layout is shown as is and no item data reaches the row.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.MessageViewHolder;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public final class HiddenItemDelegate extends ConversationBinder {
    
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isHidden();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_hidden, parent, false);
        return new HiddenViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    /**
     * Caches no child views, since binding never touches the layout.
     */
    public final class HiddenViewHolder extends MessageViewHolder {
        public HiddenViewHolder(View itemView) {
            super(itemView);
        }
    }
}
