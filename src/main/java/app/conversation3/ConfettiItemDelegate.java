/*
 * Renders conversation items that pass the Gson-based isConfetti check as a row with a title and
 * rich message text. Binding runs the inherited bind, then registers a long-press event, then
 * draws the rich text. The text work goes through the RichMessageBinder.Helpers static methods,
 * and the long-press work goes through LongClickBinder.DefaultImpls. Both receive this delegate
 * and reach its Gson and long-press relay through the interface getters.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.LongClickBinder;
import app.inbox.binders.RichMessageBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithTitleViews;
import app.messages.MessageViewHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public final class ConfettiItemDelegate extends ConversationBinder implements LongClickBinder, RichMessageBinder {
    
    /**
     * Relay shared with the constructor's caller; getObservable hands it to the long-press helper.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Used both by isForViewType to recognise confetti items and, via getGson, by the rich-text
     * helpers.
     */
    private final Gson gson;

    public ConfettiItemDelegate(PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        super();
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isConfetti(gson);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem item = items.get(position);
        // Valid only for holders inflated by this delegate; a foreign holder makes this cast
        // throw.
        ConfettiViewHolder viewHolder = (ConfettiViewHolder) holder;
        bind(viewHolder, item);
        // Only the delete flag of HoldActions follows the item, through canDelete(); the remaining
        // arguments are constants shared by every confetti row.
        bindActions(viewHolder, new LongPressEvent(item, new HoldActions(true, false, false, false, false, item.canDelete(), 30, null), position));
        // The constant 543 goes to bindConfetti's defaultColor parameter and is then forwarded
        // unchanged to bindRichText.
        bindConfetti(viewHolder, item, 543);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_confetti_message, parent, false);
        return new ConfettiViewHolder(view);
    }

    public void bindActions(DisposableRowView row, LongPressEvent longPressEvent) {
        LongClickBinder.DefaultImpls.bindLongClick(this, row, longPressEvent);
    }

    public void bindConfetti(MessageWithTitleViews name, ConversationItem item, int defaultColor) {
        // The row is passed as a MessageWithTitleViews, so the helper gets both the title and the
        // message view.
        RichMessageBinder.Helpers.bindRichText(this, name, item, defaultColor);
    }

    @Override
    public void showSpanned(MessageHolder model, android.text.Spanned rtf) {
        RichMessageBinder.Helpers.bindSpanned(this, model, rtf);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    /**
     * Holds the title and message views found at creation time; the layout must supply both ids
     * with matching widget types, or the casts fail.
     */
    public final class ConfettiViewHolder extends MessageViewHolder implements MessageWithTitleViews {
        private final TextView titleView;
        private final AppCompatTextView messageView;

        public ConfettiViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.message);
            this.messageView = (AppCompatTextView) findViewById2;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.messageView;
        }

        @Override
        public TextView getTitle() {
            return this.titleView;
        }
    }
}
