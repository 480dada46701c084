/*
 * Shows the load-more row, a single text lozenge telling the user that messages are loading. An
 * item is routed here by its message type. The holder looks up its text view once, and each bind
 * picks a string from the size of the list before passing it to the SpannedTextBinder default for
 * display.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.binders.SpannedTextBinder;
import app.inbox.holders.MessageHolder;
import kotlin.text.StringsKt;

import java.util.List;

public final class LoadMoreAdapterDelegate extends ConversationBinder implements SpannedTextBinder {
    /**
     * Compared ignoring case, so a type of "Load-More" also matches.
     */
    private static final String LOAD_MORE_TYPE = "load-more";

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Kotlin's equals with ignoreCase is null-safe, so an item whose message type is null does
        // not match.
        return StringsKt.equals(LOAD_MORE_TYPE, items.get(position).getMessageType(), true);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_load_more_lozenge, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder,
            List<Object> payloads) {
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
        String text;
        // A list that holds only this row means nothing has loaded yet: one item gives
        // R.string.loading, while five items give R.string.loading_more.
        if (items.size() == 1) {
            text = loadMoreViewHolder.getMessage().getContext().getString(R.string.loading);
        } else {
            text = loadMoreViewHolder.getMessage().getContext().getString(R.string.loading_more);
        }
        bindLoadingText(loadMoreViewHolder, text);
    }

    public void bindLoadingText(MessageHolder holder, CharSequence text) {
        // Calls the Kotlin interface default with this delegate as receiver.
        SpannedTextBinder.DefaultImpls.showText(this, holder, text);
    }

    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder implements MessageHolder {
        private final AppCompatTextView message;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(com.google.firebase.R.id.text);
        }

        @Override
        public AppCompatTextView getMessage() {
            return message;
        }
    }
}
