/*
 * Renders coin-toss conversation items as highlight rows in a RecyclerView. matchesItem accepts an
 * item when its isCointoss check passes with this delegate's Gson. createHolder inflates
 * item_highlight_coin_toss into a CoinTossViewHolder, and bindItem casts the holder back to that
 * type and fills it. The coin-specific drawing is left to CoinTossRenderer's default
 * implementation. The Gson given to the constructor is the one returned by getGson, and
 * matchesItem reads it there.
 */
package meldenex;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import app.inbox.binders.CoinTossRenderer;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithImageViews;
import kotlin.jvm.internal.Intrinsics;
import messages.MessageViewHolder;
import com.jakewharton.rxrelay2.PublishRelay;

public final class CoinTossHighlight extends HighlightAdapter implements CoinTossRenderer {
    /**
     * Returned by getGson, the accessor CoinTossRenderer requires; matchesItem also reads it
     * through that accessor.
     */
    private final Gson gson;

    public CoinTossHighlight(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
        super(onClickRelay);
        // Java requires the superclass call first, so a null relay reaches HighlightAdapter's
        // constructor before these checks reject it.
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    @Override
    protected boolean matchesItem(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The caller must pass a valid index; a position outside items throws
        // IndexOutOfBoundsException from List.get.
        return items.get(position).isCointoss(getGson());
    }

    @Override
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // The cast holds because createHolder only ever builds CoinTossViewHolder instances; a
        // holder made by another delegate would throw ClassCastException here.
        CoinTossViewHolder ctvh = (CoinTossViewHolder) holder;
        // The two-argument bindItem overload runs first, then the coin-toss binding, both on the
        // same holder and item. Payloads are never read, so a partial update rebinds the whole
        // row.
        bindItem(ctvh, item);
        bindCoinToss(ctvh, item);
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its CoinTossHighlight. It
     * hands its looked-up views to bindCoinToss through the MessageWithImageViews accessors.
     */
    public final class CoinTossViewHolder extends MessageViewHolder implements MessageWithImageViews {
        private final ImageView coin;
        private final AppCompatTextView message;
        private final TextView title;

        public CoinTossViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            View findViewById = itemView.findViewById(com.google.firebase.R.id.title);
            // Fails at creation if the inflated layout has no view with this id, rather than
            // leaving a null field to fail later during binding.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.coin);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.coin)");
            this.coin = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(com.google.android.material.R.id.message);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.message)");
            this.message = (AppCompatTextView) findViewById3;
        }

        @Override
        public ImageView getImageView() {
            return this.coin;
        }

        @Override
        public AppCompatTextView getMessage() {
            return this.message;
        }

        @Override
        public TextView getTitle() {
            return this.title;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_coin_toss, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CoinTossViewHolder(view);
    }

    public void bindCoinToss(MessageWithImageViews view, ConversationItem item) {
        // Kotlin interface default bodies are reached through DefaultImpls, with this delegate
        // passed as the receiver.
        CoinTossRenderer.DefaultImpls.bindCoinToss(this, view, item);
    }

    @Override
    public void bindMessageText(MessageHolder holder, Spanned spanned) {
        CoinTossRenderer.DefaultImpls.bindMessageText(this, holder, spanned);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }
}
