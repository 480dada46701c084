/*
 * Embeds a full feed card for an event inside a feed analytics list. The constructor receives the
 * collaborators a card needs: an event bus, a client action handler, a markdown renderer, a
 * branding styler, a sync manager, two click relays and a RecycledViewPool. It stores them
 * unchanged. isForViewType claims FeedEvent items. onBindViewHolder records the event id and
 * archivable flag on the holder, styles the card's backgrounds and padding, and then hands
 * everything to FeedCard.bind in one FeedCardKitParams object.
 */
package ixmeto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import helpers.BackgroundHelper;

import adapters.BaseDiffAdapter;

import app.branding.BrandingStyler;

import feed.cardkit.FeedCardKitParams;

import app.feed.card.CardAction;

import app.clientaction.ClientActionHandler;

import app.feed.comment3.MessageAction;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;
import com.welleno.android.ui.feed.feedcard.FeedCard;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.markdown.MarkdownRenderer;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import kotlin.jvm.internal.Intrinsics;

import app.editor.spans.ContextUtils;

import app.sync.SyncManager;
import app.sync.EventBus;

import app.tint.ViewExtensionsKt;

import app.util.ContextUtilsKt;

public final class FeedEventAdapter extends BaseDiffAdapter<FeedAnalyticsListItem, DiffItem, FeedEventAdapter.FeedEventViewHolder> {
    private final ClientActionHandler actionService;
    private final BrandingStyler brandingService;
    /**
     * Both relays are forwarded to each bound card; the adapter itself never subscribes to them.
     */
    private final PublishRelay<CardAction> cardClickRelay;
    private final PublishRelay<MessageAction> commentClickRelay;
    private final SyncManager dataManager;
    private final Map<String, Disposable> disposables;
    private final EventBus eventBus;
    /**
     * Shared across every bound card through FeedCardKitParams rather than created per card.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final MarkdownRenderer markdownProvider;
    /**
     * Created empty with the adapter and kept across binds; the same map instance goes to every
     * card, so all cards in this list share it.
     */
    private final Map<String, Boolean> seenStates;

    /**
     * Every collaborator is required; each not-null check runs before any field is assigned, so a
     * null argument fails construction.
     */
    public FeedEventAdapter(EventBus rxEventBus, ClientActionHandler clientActionService, MarkdownRenderer markdownProvider, BrandingStyler brandingService, SyncManager dataManager, PublishRelay<CardAction> cardClickRelay, PublishRelay<MessageAction> commentClickRelay, RecyclerView.RecycledViewPool recycledViewPool) {
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(clientActionService, "clientActionService");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(cardClickRelay, "cardClickRelay");
        Intrinsics.checkNotNullParameter(commentClickRelay, "commentClickRelay");
        Intrinsics.checkNotNullParameter(recycledViewPool, "recycledViewPool");
        this.eventBus = rxEventBus;
        this.actionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.cardClickRelay = cardClickRelay;
        this.commentClickRelay = commentClickRelay;
        this.recycledViewPool = recycledViewPool;
        this.disposables = new LinkedHashMap();
        this.seenStates = new LinkedHashMap();
    }

    @Override
    protected FeedEventViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new FeedEventViewHolder(viewInflate);
    }

    @Override
    protected boolean isForViewType(DiffItem diffItem, List<DiffItem> items, int i) {
        Intrinsics.checkNotNullParameter(diffItem, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Matches on the item at position i of the full list; the diffItem argument is only
        // checked for null.
        return items.get(i) instanceof FeedAnalyticsListItem.FeedEvent;
    }

    @Override
    protected void onBindViewHolder(FeedAnalyticsListItem feedAnalyticsListItem, FeedEventViewHolder feedEventViewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(feedAnalyticsListItem, "item");
        Intrinsics.checkNotNullParameter(feedEventViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedAnalyticsListItem.FeedEvent event = (FeedAnalyticsListItem.FeedEvent) feedAnalyticsListItem;
        // The id and flag are written before the card is bound, so they match the item this
        // recycled row now shows.
        feedEventViewHolder.setEventId(event.getEvent().getEventId());
        // isArchivable is a nullable Boolean; comparing it to TRUE turns both false and null into
        // false.
        feedEventViewHolder.setArchivable(Intrinsics.areEqual(event.getEvent().isArchivable(), Boolean.TRUE));
        if (ContextUtilsKt.isNightMode(ContextUtils.getContext(feedEventViewHolder))) {
            feedEventViewHolder.getCardShadow().setVisibility(View.GONE);
        }
        // Both background layers are made visible on every bind: the half layer takes the plain
        // background color and the full layer takes the branding's primary dark color, read at
        // bind time.
        feedEventViewHolder.getHalfBackground().setVisibility(View.VISIBLE);
        BackgroundHelper.setBackgroundColorRes(feedEventViewHolder.getHalfBackground(), R.color.background);
        feedEventViewHolder.getFullBackground().setVisibility(View.VISIBLE);
        feedEventViewHolder.getFullBackground().setBackgroundColor(this.brandingService.getPrimaryDarkColor());
        // Mask 11 leaves every padding but the third argument at its default.
        ViewExtensionsKt.updatePaddingRelativeDefaults(feedEventViewHolder.getContainer(), null, null,
                feedEventViewHolder.getContainer().getContext().getResources().getDimensionPixelSize(R.dimen.default_padding), null,
                11, null);
        // A new CompositeDisposable is created per bind and given to the card, while seenStates
        // and the pool are the adapter-wide instances; the three boolean flags are the same fixed
        // values for every card.
        feedEventViewHolder.getFeedCard()
                .bind(new FeedCardKitParams(event.getEvent(), this.commentClickRelay, this.eventBus, this.actionService,
                this.markdownProvider, this.brandingService, this.dataManager, new CompositeDisposable(),
                this.cardClickRelay, this.recycledViewPool, false, true, false, this.seenStates));
    }

    public final class FeedEventViewHolder extends RecyclerView.ViewHolder {
        private boolean archivable;
        private final View cardShadow;
        private final View container;
        private final FeedCard feedCard;
        private String eventId;
        private final View fullBackground;
        private final View halfBackground;

        /**
         * Binds five views by id; the not-null checks fail at creation if item_feed_card lacks any
         * of them, and the FeedCard cast requires feed_card to be that view type.
         */
        public FeedEventViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View viewFindViewById = view.findViewById(R.id.feed_card);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.feed_card)");
            this.feedCard = (FeedCard) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.card_shadow);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.card_shadow)");
            this.cardShadow = viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.feed_card_container);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.id.feed_card_container)");
            this.container = viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.half_background);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "itemView.findViewById(R.id.half_background)");
            this.halfBackground = viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.full_background);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "itemView.findViewById(R.id.full_background)");
            this.fullBackground = viewFindViewById5;
        }

        public final FeedCard getFeedCard() {
            return this.feedCard;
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

        /**
         * archivable and eventId are written on each bind; this holder exposes no getters for
         * them.
         */
        public final void setArchivable(boolean archivable) {
            this.archivable = archivable;
        }

        public final void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public final View getContainer() {
            return this.container;
        }
    }
}
