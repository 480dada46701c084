/*
 * Renders items that isTearound, using the adapter's Gson, classifies as tea-round messages.
 * createViewHolder inflates a layout with a title and a message view. bind runs the base bind,
 * registers long press, and then renders rich text into both views with a maximum width of 544.
 * Long presses go into the relay returned by getObservable; bindTearound and showSpanned hand off
 * to RichMessageBinder helpers with this adapter as receiver.
 */
package app.conversation3;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import app.inbox.binders.LongClickBinder;
import app.inbox.binders.RichMessageBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithTitleViews;
import app.messages.MessageViewHolder;

public final class TeaRoundItemAdapter extends ConversationBinder implements LongClickBinder, RichMessageBinder {
    /**
     * Long-press relay that getObservable returns to the LongClickBinder default.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Used by accepts to classify items and exposed through getGson to the rich-text helpers.
     */
    private final Gson gson;

    public TeaRoundItemAdapter(PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLongClickRelay, "onLongClickRelay");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gson, "gson");
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean accepts(List<ConversationItem> items, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The item decides by itself, using the adapter's Gson, whether it counts as a tea-round
        // message.
        return items.get(position).isTearound(this.gson);
    }

    @Override
    protected void bind(
        List<ConversationItem> items,
        int position,
        RecyclerView.ViewHolder holder,
        List<Object> payloads
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");

        ConversationItem item = items.get(position);
        // Only TeaRoundViewHolder is created here, so the cast matches holders from
        // createViewHolder.
        TeaRoundViewHolder view = (TeaRoundViewHolder) holder;

        bind(view, item);
        // As in the address adapter, only the first HoldActions flag is true and the last follows
        // canDelete; the adapter position is stored in the event.
        bindLongClick(
            view,
            new LongPressEvent(
                item,
                new HoldActions(
                    true,
                    false,
                    false,
                    false,
                    false,
                    item.canDelete()
                ),
                position
            )
        );
        // The literal 544 is passed through unchanged as the maxWidth argument of bindRichText.
        bindTearound(
            view,
            item,
            544
        );
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        View inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_conversation_tea_round,
                parent,
                false
            );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new TeaRoundViewHolder(inflate);
    }

    // region LongClickBinder
    public void bindLongClick(DisposableRowView viewHolder, LongPressEvent longClickUiEvent) {
        LongClickBinder.DefaultImpls.bindLongClick(this, viewHolder, longClickUiEvent);
    }
    // endregion

    // region RichMessageBinder
    public void bindTearound(MessageWithTitleViews messageViewHolder, ConversationItem item, int maxWidth) {
        // The helper gets the whole item and the holder, which exposes both a title and a message
        // view through MessageWithTitleViews.
        RichMessageBinder.Helpers.bindRichText(this, messageViewHolder, item, maxWidth);
    }

    @Override
    public void showSpanned(MessageHolder messageViewHolder, Spanned span) {
        // Spanned text is shown through the same helper object, with this adapter as receiver.
        RichMessageBinder.Helpers.bindSpanned(this, messageViewHolder, span);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    // region MessageViewHolder
    public final class TeaRoundViewHolder extends MessageViewHolder implements MessageWithTitleViews {
        private final TextView titleView;
        /**
         * getMessage exposes this view to the helpers, and getTitle exposes the title view beside
         * it.
         */
        private final AppCompatTextView messageView;

        public TeaRoundViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.message)");
            this.messageView = (AppCompatTextView) findViewById2;
        }

        // region MessageWithTitleViews
        @Override
        public AppCompatTextView getMessage() {
            return this.messageView;
        }

        @Override
        public TextView getTitle() {
            return this.titleView;
        }
        // endregion
    }
    // endregion
}
