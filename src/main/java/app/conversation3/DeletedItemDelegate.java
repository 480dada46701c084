/*
 * Shows a fixed placeholder row for conversation items flagged isDeleted, instead of their
 * content. Each bind sets the message text to the secondary text colour, runs the inherited bind,
 * and then writes the message_has_been_deleted string through the SpannedTextBinder helper. No
 * long-press relay or Gson is involved, so deleted rows offer no hold actions from this delegate.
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

public final class DeletedItemDelegate extends ConversationBinder implements SpannedTextBinder {
    
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isDeleted();
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem item = items.get(position);
        DeletedViewHolder viewHolder = (DeletedViewHolder) holder;
        // The colour is applied on every bind, so each recycled deleted row shows the secondary
        // colour, whatever its view held before.
        viewHolder.getMessage().setTextColor(androidx.core.content.ContextCompat.getColor(viewHolder.getMessage().getContext(), R.color.text_secondary));
        bind(viewHolder, item);
        // The item's own text is never read; every deleted row shows the same localized resource
        // string.
        bindText(viewHolder, getContext().getResources().getString(R.string.message_has_been_deleted));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_deleted, parent, false);
        return new DeletedViewHolder(view);
    }

    public void bindText(MessageHolder label, CharSequence rtf) {
        // This delegate is passed so the helper can work against it as the SpannedTextBinder.
        SpannedTextBinder.DefaultImpls.showText(this, label, rtf);
    }

    /**
     * Exposes only the message view, which is all the placeholder row needs.
     */
    public final class DeletedViewHolder extends MessageViewHolder implements MessageHolder {
        private final AppCompatTextView messageView;

        public DeletedViewHolder(View itemView) {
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
