/*
 * Renders an item's raw text in a plain message row, and its isForViewType accepts every position.
 * Binding runs the inherited bind and then shows item.getText() through the SpannedTextBinder
 * helper. Because it matches any item, it works as a fallback only when other delegates are
 * consulted before it.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.SpannedTextBinder;
import app.inbox.holders.MessageHolder;
import app.messages.MessageViewHolder;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public final class UnsupportedItemDelegate extends ConversationBinder implements SpannedTextBinder {
    
    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem item = items.get(position);
        UnsupportedViewHolder viewHolder = (UnsupportedViewHolder) holder;
        bind(viewHolder, item);
        // The text is shown as returned by getText, with no Gson parsing or rich-text conversion.
        bindText(viewHolder, item.getText());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_unsupported, parent, false);
        return new UnsupportedViewHolder(view);
    }

    public void bindText(MessageHolder label, CharSequence rtf) {
        SpannedTextBinder.DefaultImpls.showText(this, label, rtf);
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Returns true for any list and position, without even reading the item.
        return true;
    }

    /**
     * Holds the single message view; the layout must provide R.id.message as an AppCompatTextView.
     */
    public final class UnsupportedViewHolder extends MessageViewHolder implements MessageHolder {
        private final AppCompatTextView messageView;

        public UnsupportedViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.message);
            this.messageView = (AppCompatTextView) findViewById;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.messageView;
        }
    }
}
