/*
 * Shows a FeedEvent row of the scheduled-post detail list as a full feed card. onCreateViewHolder
 * inflates the card layout, and FeedEventHolder looks up the card, shadow, container and two
 * background views once. onBindViewHolder then styles those views and binds the card through a
 * FeedCardKitParams. That object is built from the event plus the services, relays and view pool
 * passed to the constructor. A single expanded-state map lives in the delegate and is handed to
 * every card it binds, so it outlasts any single bind.
 */
package belrevan.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import helpers.BackgroundHelper;
import app.clientaction.ClientActionHandler;
import app.editor.spans.ContextUtils;
import app.feed.card.CardAction;
import app.feed.comment3.MessageAction;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.branding.BrandingStyler;
import app.tint.ViewExtensionsKt;
import app.util.ContextUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.ui.feed.feedcard.FeedCard;

import feed.cardkit.FeedCardKitParams;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import ui.markdown.MarkdownRenderer;

public final class FeedEventDelegate extends AbsListItemAdapterDelegate<ScheduledPostDetailListItem, DiffItem,
        FeedEventDelegate.FeedEventHolder> {

    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;
    /**
     * Passed unchanged into each card's FeedCardKitParams. This class never emits on either relay
     * itself.
     */
    private final PublishRelay<CardAction> cardClickRelay;
    private final PublishRelay<MessageAction> commentClickRelay;
    /**
     * One view pool, shared by every card bound here and passed through FeedCardKitParams.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Created empty in the constructor and handed by reference to every bind, so all cards of this
     * delegate receive the same map instance. LinkedHashMap keeps its keys in insertion order.
     */
    private final Map<String, Boolean> expandedStates;

    public FeedEventDelegate(EventBus rxEventBus,
                             ClientActionHandler clientActionService,
                             MarkdownRenderer markdownProvider,
                             BrandingStyler brandingService,
                             SyncManager dataManager,
                             PublishRelay<CardAction> cardClickRelay,
                             PublishRelay<MessageAction> commentClickRelay,
                             RecyclerView.RecycledViewPool recycledViewPool) {
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.cardClickRelay = cardClickRelay;
        this.commentClickRelay = commentClickRelay;
        this.recycledViewPool = recycledViewPool;
        this.expandedStates = new LinkedHashMap<>();
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Looks at the entry at position in items rather than at the item argument.
        return items.get(position) instanceof ScheduledPostDetailListItem.FeedEvent;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its delegate. The view
     * references are resolved once here instead of on every bind.
     */
    public final class FeedEventHolder extends RecyclerView.ViewHolder {

        private final FeedCard feedCard;
        private final View cardShadow;
        private final View container;
        private final View halfBackground;

        private final View fullBackground;

        /**
         * Both eventId and archivable are overwritten on every bind from the current event.
         */
        private String eventId;
        private boolean archivable;

        public FeedEventHolder(View itemView) {
            super(itemView);

            // The inflated layout is expected to contain these five ids. The FeedCard cast throws
            // ClassCastException if feed_card is some other view type.
            View findViewById = itemView.findViewById(R.id.feed_card);
            this.feedCard = (FeedCard) findViewById;
            View findViewById2 = itemView.findViewById(R.id.card_shadow);
            this.cardShadow = findViewById2;
            View findViewById3 = itemView.findViewById(R.id.feed_card_container);
            this.container = findViewById3;
            View findViewById4 = itemView.findViewById(R.id.half_background);
            this.halfBackground = findViewById4;
            View findViewById5 = itemView.findViewById(R.id.full_background);
            this.fullBackground = findViewById5;
        }

        public final FeedCard getFeedCard() {
            return this.feedCard;
        }

        public final View getContainer() {
            return this.container;
        }

        public final View getFullBackground() {
            return this.fullBackground;
        }

        public final View getHalfBackground() {
            return this.halfBackground;
        }

        public final View getCardShadow() {
            return this.cardShadow;
        }

        public final void setArchivable(boolean archivable) {
            this.archivable = archivable;
        }

        public final void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }

    @Override
    protected void onBindViewHolder(ScheduledPostDetailListItem item, FeedEventHolder holder,
            List<Object> payloads) {
        var item2 = (ScheduledPostDetailListItem.FeedEvent) item;
        holder.setEventId(item2.getEvent().getEventId());
        // isArchivable may return null. Boolean.TRUE.equals turns null and false into false, and
        // only TRUE into true.
        holder.setArchivable(Boolean.TRUE.equals(item2.getEvent().isArchivable()));
        // The card shadow is hidden only when the holder's context is in night mode.
        if (ContextUtilsKt.isNightMode(ContextUtils.getContext(holder))) {
            holder.getCardShadow().setVisibility(View.GONE);
        }
        // Both background views are made visible on each bind. The half background gets the
        // background colour resource, and the full background gets the primary dark colour from
        // brandingService.
        holder.getHalfBackground().setVisibility(View.VISIBLE);
        BackgroundHelper.setBackgroundColorRes(holder.getHalfBackground(), R.color.background);
        holder.getFullBackground().setVisibility(View.VISIBLE);
        holder.getFullBackground().setBackgroundColor(brandingService.getPrimaryDarkColor());
        // Only the default_padding dimension, in pixels, is passed. The null arguments keep their
        // defaults through the mask 11.
        ViewExtensionsKt.updatePaddingRelativeDefaults(
                holder.getContainer(),
                null,
                null,
                holder.getContainer().getContext().getResources().getDimensionPixelSize(
                        R.dimen.default_padding),
                null,
                11,
                null);
        FeedCard feedCard = holder.getFeedCard();
        // A fresh CompositeDisposable is created for each bind. The three booleans and the shared
        // expandedStates map complete the card's configuration.
        var feedCardKitParams = new FeedCardKitParams(
                item2.getEvent(),
                commentClickRelay,
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                new CompositeDisposable(),
                cardClickRelay,
                recycledViewPool,
                false,
                true,
                false,
                expandedStates);
        feedCard.bind(feedCardKitParams);
    }

    @Override
    protected FeedEventHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so inflation can supply layout params.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_card, parent, false);
        return new FeedEventHolder(inflate);
    }
}
