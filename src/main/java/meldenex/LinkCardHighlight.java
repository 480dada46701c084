/*
 * Renders link-card conversation items as highlight rows with a photo, title and subtitle.
 * matchesItem accepts items whose isLinkCard check passes with this delegate's Gson. createHolder
 * inflates item_highlight_link_card into a LinkCardViewHolder, and bindItem casts it back before
 * delegating to CardMessageBinder's default bindLinkCard. The click relay given to the constructor
 * goes both to HighlightAdapter and to getStream, so the same relay instance sits behind both.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.CardMessageBinder;
import app.inbox.binders.PlaceholderRenderer;
import app.inbox.holders.BlinkImageItemViews;
import app.inbox.holders.DisposableItemView;
import kotlin.jvm.internal.Intrinsics;
import messages.MessageViewHolder;
import com.jakewharton.rxrelay2.PublishRelay;

public final class LinkCardHighlight extends HighlightAdapter implements CardMessageBinder, PlaceholderRenderer {
    /**
     * Same instance that was passed to super; held again here so getStream can return it to the
     * implemented interfaces.
     */
    private final PublishRelay<ConversationItem> clickRelay;
    /**
     * Exposed through getGson for the binder interfaces and for matchesItem.
     */
    private final Gson gson;

    public LinkCardHighlight(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
        // Both fields are set after the null checks, so neither can hold null.
        this.clickRelay = onClickRelay;
    }

    @Override
    protected boolean matchesItem(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // List.get throws for a position outside items.
        return items.get(position).isLinkCard(getGson());
    }

    @Override
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // Works because createHolder only returns LinkCardViewHolder; a foreign holder throws
        // ClassCastException.
        LinkCardViewHolder hc = (LinkCardViewHolder) holder;
        bindItem(hc, item);
        // The shared two-argument bindItem runs before bindLinkCard on the same holder. Payloads
        // are ignored, so every bind redraws the whole card.
        bindLinkCard(hc, item);
    }


    /**
     * Inner class that serves the BlinkImageItemViews contract: image, title, subtitle and one
     * Disposable slot.
     */
    public final class LinkCardViewHolder extends MessageViewHolder implements BlinkImageItemViews {
        /**
         * Starts null and holds whatever setDisposable last stored; the holder itself never
         * disposes it.
         */
        private Disposable disposable2;
        private final BlinkImageViewImpl photo;
        private final TextView subtitle;
        private final TextView title;

        public LinkCardViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.photo)");
            // The photo view must be a BlinkImageViewImpl, or this cast throws at holder creation.
            this.photo = (BlinkImageViewImpl) findViewById;
            View findViewById2 = itemView.findViewById(com.google.firebase.R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.subtitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.subtitle)");
            this.subtitle = (TextView) findViewById3;
        }

        @Override
        public void setDisposable(Disposable disposable) {
            this.disposable2 = disposable;
        }

        @Override
        public TextView getSubtitle() {
            return this.subtitle;
        }

        @Override
        public TextView getTitle() {
            return this.title;
        }

        @Override
        public Disposable getDisposable() {
            return this.disposable2;
        }

        @Override
        public BlinkImageViewImpl getImage() {
            return this.photo;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_link_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LinkCardViewHolder(view);
    }

    public void bindLinkCard(BlinkImageItemViews view, ConversationItem item) {
        // Interface default body reached through DefaultImpls, with this delegate as the receiver.
        CardMessageBinder.DefaultImpls.bindLinkCard(this, view, item);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public void bindView(DisposableItemView view, ConversationItem item) {
        // Satisfies PlaceholderRenderer by delegating to its bindNoOp helper.
        PlaceholderRenderer.Helpers.bindNoOp(this, view, item);
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        return this.clickRelay;
    }
}
