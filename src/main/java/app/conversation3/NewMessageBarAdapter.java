/*
 * Supplies the conversation list's divider row for items whose message type is "new-messages",
 * matched regardless of case. The base binder asks isForViewType for each position and, on a
 * match, inflates the bar layout through onCreateViewHolder. Binding does nothing because the row
 * shows no data from the item.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewMessageBarAdapter extends ConversationBinder {
    public static final Companion Companion = new Companion(null);

    public final class NewMessageBarViewHolder extends RecyclerView.ViewHolder {
        public NewMessageBarViewHolder(View view) {
            super(view);
        }
    }

    @Override // app.conversation3.ConversationBinder
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        ConversationItem conversationItem = items.get(position);
        // A null message type gives false, because equalsIgnoreCase returns false for null;
        // "NEW-MESSAGES" and "New-Messages" both match.
        return "new-messages".equalsIgnoreCase(conversationItem.getMessageType());
    }

    @Override // app.conversation3.ConversationBinder
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_conversation_new_message_bar, viewGroup, false);
        return new NewMessageBarViewHolder(inflate);
    }

    @Override // app.conversation3.ConversationBinder
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
