/*
 * Renders conversation items whose isCointoss check, run with the injected Gson, succeeds, as a
 * row with a title, a coin image and message text. isForViewType claims a position,
 * onCreateViewHolder inflates the coin-toss layout, and onBindViewHolder runs the inherited bind,
 * then the long-press wiring, then the coin-toss content. Drawing and long-press handling are
 * forwarded to static helpers on CoinTossRenderer and LongClickBinder. This delegate is passed to
 * those helpers and exposes its Gson and relay through getGson and getObservable.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.CoinTossRenderer;
import app.inbox.binders.LongClickBinder;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithImageViews;
import app.messages.MessageViewHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public final class CoinTossItemDelegate extends ConversationBinder implements LongClickBinder, CoinTossRenderer {
    
    /**
     * Relay that receives long-press events for coin-toss rows; it is the same relay object handed
     * to the constructor, and getObservable returns it.
     */
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * The same Gson is used to detect coin-toss items and is handed to the renderer through
     * getGson.
     */
    private final Gson gson;

    public CoinTossItemDelegate(PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        super();
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        // Only the item at this position is inspected, so neighbouring items never affect which
        // delegate handles it.
        return items.get(position).isCointoss(gson);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem item = items.get(position);
        // The cast only holds for holders built by this delegate's onCreateViewHolder; a holder of
        // any other type throws ClassCastException here.
        CoinTossViewHolder viewHolder = (CoinTossViewHolder) holder;
        bind(viewHolder, item);
        // The event records the position at bind time along with the item; only the sixth
        // HoldActions flag varies, following item.canDelete(), and every other argument is fixed
        // for all coin-toss rows.
        bindActions(viewHolder, new LongPressEvent(item, new HoldActions(true, false, false, false, false, item.canDelete(), 30, null), position));
        bindCoinToss(viewHolder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_coin_toss, parent, false);
        return new CoinTossViewHolder(view);
    }

    public void bindCoinToss(MessageWithImageViews holder, ConversationItem item) {
        // Passes this delegate as the renderer, so the helper can call back into showSpanned,
        // getGson and getObservable.
        CoinTossRenderer.DefaultImpls.bindCoinToss(this, holder, item);
    }

    public void bindActions(DisposableRowView row, LongPressEvent longPressEvent) {
        LongClickBinder.DefaultImpls.bindLongClick(this, row, longPressEvent);
    }

    @Override
    public void showSpanned(MessageHolder model, android.text.Spanned rtf) {
        CoinTossRenderer.DefaultImpls.bindMessageText(this, model, rtf);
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
     * Caches the title, coin image and message views once per inflated row, so rebinding a
     * recycled row does not search the view tree again.
     */
    public final class CoinTossViewHolder extends MessageViewHolder implements MessageWithImageViews {
        private final TextView titleView;
        private final ImageView coinView;
        private final AppCompatTextView messageView;

        public CoinTossViewHolder(View itemView) {
            super(itemView);
            // Each lookup is cast to a concrete widget type, so the layout must provide title,
            // coin and message views of matching types, or construction fails with
            // ClassCastException.
            View findViewById = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.coin);
            this.coinView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.message);
            this.messageView = (AppCompatTextView) findViewById3;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.messageView;
        }

        @Override
        public ImageView getImageView() {
            return this.coinView;
        }

        @Override
        public TextView getTitle() {
            return this.titleView;
        }
    }
}
