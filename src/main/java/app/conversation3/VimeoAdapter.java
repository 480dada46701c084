/*
 * Renders conversation items that ConversationItem.isVimeo, checked with the shared Gson, reports
 * as Vimeo content, in rows from item_conversation_vimeo with an image and a title. The adapter
 * holds a click relay exposed as getStream, a long-click relay exposed as getObservable, and Gson
 * for type checks. A bind runs the inherited bind, then the shared LongClickBinder wiring, then
 * VimeoBinder's bindVimeo, while bindView routes to VimeoBinder's bindImage. Nothing here disposes
 * or creates a holder subscription; the holder only stores a Disposable behind its getter and
 * setter.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import app.inbox.binders.LongClickBinder;
import app.inbox.binders.VimeoBinder;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;

import app.inbox.holders.DisposableItemView;
import app.inbox.holders.ImageItemViews;
import app.inbox.holders.DisposableRowView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.messages.MessageViewHolder;

public final class VimeoAdapter extends ConversationBinder implements LongClickBinder, VimeoBinder {
    private final PublishRelay<ConversationItem> clickRelay;
    private final PublishRelay<LongPressEvent> longClickRelay;
    private final Gson gson;

    /**
     * Holds the image and title views and a Disposable slot, all reached through the
     * ImageItemViews contract.
     */
    public final class VimeoViewHolder extends MessageViewHolder implements ImageItemViews {
        /**
         * Set and read only through the interface overrides below; no code in this adapter
         * subscribes or disposes it.
         */
        private Disposable disposable;
        private final BlinkImageViewImpl photo;
        private final TextView title;

        public VimeoViewHolder(View itemView) {
            super(itemView);
            View photoView = itemView.findViewById(R.id.photo);
            this.photo = (BlinkImageViewImpl) photoView;
            View titleView = itemView.findViewById(R.id.vimeo_title);
            this.title = (TextView) titleView;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public BlinkImageViewImpl getImage() {
            return this.photo;
        }

        @Override
        public TextView getTitle() {
            return this.title;
        }

        @Override
        public Disposable getDisposable() {
            return this.disposable;
        }
    }

    public VimeoAdapter(PublishRelay<ConversationItem> onClickRelay, PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        this.clickRelay = onClickRelay;
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    /**
     * The click relay received as onClickRelay is exposed under the VimeoBinder name getStream.
     */
    @Override
    public PublishRelay<ConversationItem> getStream() {
        return this.clickRelay;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    /**
     * Claims the row when the item at this position is Vimeo content according to the shared Gson;
     * an out-of-range position makes List.get throw.
     */
    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isVimeo(getGson());
    }

    @Override
    protected void bindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem conversationItem = items.get(position);
        VimeoViewHolder vimeoViewHolder = (VimeoViewHolder) holder;
        bind(vimeoViewHolder, conversationItem);
        // Options are rebuilt on each bind so delete follows the current canDelete; the other
        // flags and the value 30 pass unchanged.
        LongPressEvent longPressEvent = new LongPressEvent(conversationItem, new HoldActions(true, false, false, false, false, conversationItem.canDelete(), 30, null), position);
        bindLongClick(vimeoViewHolder, longPressEvent);
        // Vimeo content is bound after long-press wiring.
        bindVimeo(vimeoViewHolder, conversationItem);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_vimeo, parent, false);
        return new VimeoViewHolder(itemView);
    }

    /**
     * Unlike the card adapters, long-press handling is only the shared default, with no
     * expanded-relay forwarding.
     */
    public void bindLongClick(DisposableRowView holder, LongPressEvent event) {
        LongClickBinder.DefaultImpls.bindLongClick(this, holder, event);
    }

    /**
     * Delegates to VimeoBinder's shared bindVimeo with this adapter as the receiver.
     */
    public void bindVimeo(ImageItemViews holder, ConversationItem item) {
        VimeoBinder.DefaultImpls.bindVimeo(this, holder, item);
    }

    /**
     * Fulfils bindView by delegating to VimeoBinder's shared bindImage with this adapter as the
     * receiver.
     */
    @Override
    public void bindView(DisposableItemView holder, ConversationItem item) {
        VimeoBinder.DefaultImpls.bindImage(this, holder, item);
    }
}
