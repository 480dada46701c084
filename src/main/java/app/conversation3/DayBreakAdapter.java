/*
 * Shows day-separator rows in the conversation list. accepts selects items whose message type
 * equals "timestamp" regardless of case. createViewHolder inflates the day-break layout, and bind
 * writes the item's text into its single text view through the SpannedTextBinder default. The
 * adapter holds no relays or Gson and binds no clicks or status.
 */
package app.conversation3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import app.inbox.binders.SpannedTextBinder;
import app.inbox.holders.MessageHolder;

public final class DayBreakAdapter extends ConversationBinder implements SpannedTextBinder {

    /**
     * The companion holds no members, and its marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    protected boolean accepts(List<ConversationItem> items, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The comparison ignores case, so "TIMESTAMP" or "TimeStamp" also match; a null message
        // type compares unequal and is rejected.
        return StringsKt.equals(
            "timestamp",
            items.get(position).getMessageType(),
            true
        );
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
        // Only the text is bound; there is no base bind, long-press or status step for these rows.
        setMessageText((DayBreakViewHolder) holder, item.getText());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        View inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_conversation_day_break,
                parent,
                false
            );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new DayBreakViewHolder(inflate);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class DayBreakViewHolder extends RecyclerView.ViewHolder implements MessageHolder {
        private final AppCompatTextView messageView;

        public DayBreakViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.text);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text)");
            // The only view the holder keeps is exposed through getMessage for the text binder.
            this.messageView = (AppCompatTextView) findViewById;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.messageView;
        }
    }

    // region SpannedTextBinder
    public void setMessageText(MessageHolder messageHolder, CharSequence text) {
        // The name differs from the delegate: setMessageText forwards to showText with this
        // adapter as receiver.
        SpannedTextBinder.DefaultImpls.showText(this, messageHolder, text);
    }
    // endregion
}
