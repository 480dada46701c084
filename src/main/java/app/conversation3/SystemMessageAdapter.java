/*
 * Renders system messages in the conversation list. accepts selects items whose isSystem flag is
 * set, and createViewHolder inflates the system-message layout. bind sets the item's text through
 * the SpannedTextBinder default and then runs the base bindItem. The holder implements
 * MessageHolder and AnimatedItemView; it keeps a disposable and a ValueAnimator slot that shared
 * binders read and write through its accessors, and it reports the main message container as its
 * root view.
 */
package app.conversation3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.SpannedTextBinder;
import app.inbox.holders.AnimatedItemView;
import app.inbox.holders.MessageHolder;

public final class SystemMessageAdapter extends ConversationBinder implements SpannedTextBinder {
    @Override
    protected boolean accepts(List<ConversationItem> items, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // Selection depends only on the item's own system flag.
        return items.get(position).isSystem();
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
        SystemMessageViewHolder view = (SystemMessageViewHolder) holder;

        // The text is set before bindItem, so anything bindItem does to the row starts from a
        // holder that already shows the current text.
        setMessageText(view, item.getText());
        bindItem(view, item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        View inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.item_conversation_system_message,
                parent,
                false
            );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new SystemMessageViewHolder(inflate);
    }

    public final class SystemMessageViewHolder extends RecyclerView.ViewHolder implements MessageHolder, AnimatedItemView {
        private final AppCompatTextView messageView;
        private final View messageContainer;
        /**
         * Empty until a shared binder stores a subscription through setDisposable.
         */
        private Disposable disposable;
        /**
         * Null until setAnimator is called; getAnimator returns whatever was last stored,
         * including null.
         */
        private ValueAnimator animator;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.text);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text)");
            this.messageView = (AppCompatTextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.main_message_container);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.main_message_container)");
            // The container, not the whole item view, is what getRootView returns.
            this.messageContainer = findViewById2;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public View getRootView() {
            // Callers that style or animate the root view act on the message container only,
            // leaving the rest of the row unchanged.
            return this.messageContainer;
        }

        @Override
        public ValueAnimator getAnimator() {
            return this.animator;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.messageView;
        }

        @Override
        public Disposable getDisposable() {
            return this.disposable;
        }

        @Override
        public void setAnimator(ValueAnimator animator) {
            this.animator = animator;
        }
    }

    // region SpannedTextBinder
    public void setMessageText(MessageHolder messageHolder, CharSequence text) {
        // Same delegation to showText as in the day-break adapter.
        SpannedTextBinder.DefaultImpls.showText(this, messageHolder, text);
    }
    // endregion
}
