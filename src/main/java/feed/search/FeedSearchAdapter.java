/*
 * Binds the feed events found by a search into feed card views in a RecyclerView. Each bind builds
 * fresh card parameters from the event and from relays, services and a selection map shared by
 * every card. It then styles the card for night mode, flat or elevated look, and lays a click
 * overlay over it that emits the event id on the caller's relay. Item ids come from the event id's
 * hash, and page holds the page number the fragment sends with its next query.
 */
package feed.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemFeedCardBinding;
import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.editor.spans.ContextUtils;
import app.feed.card.CardAction;
import app.feed.comment3.MessageAction;
import app.inbox.binders.ContextHolder;
import app.search3.ItemAdapter;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.util.ContextUtilsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.feed.feedcard.FeedCard;

import feed.cardkit.FeedCardKitParams;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;
import java.util.Map;

import ui.markdown.MarkdownRenderer;

/**
 * Adapter showing the feed events found by a search.
 */
public final class FeedSearchAdapter extends ItemAdapter<FeedCommentListItem.FeedEvent> implements ContextHolder {
    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final MarkdownRenderer markdownProvider;

    /**
     * This pool is handed to every card through its params.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * This stays null until setPage is called; the fragment reads it when it asks for the next
     * page.
     */
    private Integer page;

    /**
     * The caller supplies this relay, and the click overlay of each bound card feeds it.
     */
    private final PublishRelay<SearchCardClickEvent> searchCardClickRelay;

    /**
     * This relay is created per adapter and shared by every card this adapter binds.
     */
    private final PublishRelay<CardAction> actionRelay;

    private final PublishRelay<MessageAction> replyRelay;
    private final boolean flatCards;

    private final BrandingStyler brandingService;

    private final SyncManager dataManager;

    /**
     * One map is passed to every card, so selection state is shared across all bound cards.
     */
    private final Map<String, Boolean> selectionStates = new LinkedHashMap<>();

    public FeedSearchAdapter(Fragment fragment,
            EventBus rxEventBus,
            ClientActionHandler clientActionService,
            MarkdownRenderer markdownProvider,
            BrandingStyler brandingService,
            SyncManager dataManager,
            RecyclerView.RecycledViewPool recycledViewPool,
            boolean flatCards,
            PublishRelay<SearchCardClickEvent> searchCardClickRelay) {
        super(fragment);
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.recycledViewPool = recycledViewPool;
        this.flatCards = flatCards;
        this.searchCardClickRelay = searchCardClickRelay;
        actionRelay = PublishRelay.create();
        replyRelay = PublishRelay.create();
    }

    @Override
    public Context getContext() {
        // requireContext throws if the fragment is not attached, so this is valid only while it is
        // attached.
        return getFragment().requireContext();
    }

    @Override
    public long getItemId(int position) {
        // An item without an event or event id gets id 0, and otherwise the id is the hash of the
        // id string. Equal event ids therefore always give the same id, which the stable ids set
        // by the fragment need.
        FeedEventModel event = getItem(position).getEvent();
        String eventId = event != null ? event.getEventId() : null;
        return eventId != null ? eventId.hashCode() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FeedSearchViewHolder.
        FeedSearchViewHolder searchViewHolder = (FeedSearchViewHolder) holder;
        FeedCommentListItem.FeedEvent card = getItem(position);
        // Unlike getItemId, this dereferences the event directly, so every bound item must carry
        // an event.
        searchViewHolder.setEventId(card.getEvent().getEventId());
        // Holders are recycled, so expansion and both backgrounds are reset to stop a previous
        // item's state from showing.
        searchViewHolder.setExpanded(false);
        searchViewHolder.getFullBackground().setVisibility(View.GONE);
        searchViewHolder.getHalfBackground().setVisibility(View.GONE);

        // A new CompositeDisposable is made on each bind rather than being kept on the holder.
        searchViewHolder.getFeedCard()
                .bind(new FeedCardKitParams(
                        card.getEvent(),
                        replyRelay,
                        rxEventBus,
                        clientActionService,
                        markdownProvider,
                        brandingService,
                        dataManager,
                        new CompositeDisposable(),
                        actionRelay,
                        recycledViewPool,
                        /* expanded= */ false,
                        /* showComments= */ true,
                        /* allowSelect= */ false,
                        selectionStates
                ));
        // Night mode only hides the shadow. Flat cards only zero the elevation and leave the
        // shadow as it was. Otherwise the shadow is hidden and the card gets the default
        // elevation, the surface colour and the material radius.
        if (ContextUtilsKt.isNightMode(ContextUtils.getContext(holder))) {
            searchViewHolder.getCardShadow().setVisibility(View.GONE);
        } else if (flatCards) {
            searchViewHolder.getFeedCard().setCardElevation(0);
        } else {
            searchViewHolder.getCardShadow().setVisibility(View.GONE);
            final float DEFAULT_ELEVATION = getContext().getResources().getDimension(R.dimen.default_elevation);
            searchViewHolder.getFeedCard().setCardElevation(DEFAULT_ELEVATION);
            searchViewHolder.getFeedCard().setCardBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.surface
            ));
            searchViewHolder.getFeedCard()
                    .setRadius(getContext().getResources().getDimension(R.dimen.material_card_radius));
        }

        // The click overlay sits above the card and handles clicks on the whole card
        searchViewHolder.getClickOverlay().setVisibility(View.VISIBLE);

        // The overlay is placed one unit above the card, for example card 4 and overlay 5, so it
        // draws on top and takes the touches.
        ViewCompat.setElevation(
                searchViewHolder.getClickOverlay(),
                ViewCompat.getElevation(searchViewHolder.getFeedCard()) + 1
        );

        searchViewHolder.getClickOverlay()
                .setOnClickListener(v -> {
                    // The lambda captures this position's item, so a click always reports the
                    // event bound here.
                    searchCardClickRelay.accept(new SearchCardClickEvent(card.getEvent().getEventId()));
                });

        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        final ItemFeedCardBinding binding = ItemFeedCardBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                /* attachToParent */ false
        );
        return new FeedSearchViewHolder(binding);
    }

    /**
     * Caches the card views from one inflated binding, along with the event id and expanded flag
     * that each bind resets.
     */
    public static final class FeedSearchViewHolder extends RecyclerView.ViewHolder {
        private final FeedCard feedCard;
        private final View clickOverlay;
        private final View fullBackground;
        private final View halfBackground;
        private final View cardShadow;

        private String eventId;
        private boolean expanded;

        public FeedSearchViewHolder(ItemFeedCardBinding binding) {
            super(binding.getRoot());
            feedCard = binding.feedCard;
            cardShadow = binding.cardShadow;
            halfBackground = binding.halfBackground;
            fullBackground = binding.fullBackground;
            clickOverlay = binding.clickOverlay;
        }

        public final FeedCard getFeedCard() {
            return feedCard;
        }

        public final View getClickOverlay() {
            return clickOverlay;
        }

        public final View getFullBackground() {
            return fullBackground;
        }

        public final View getHalfBackground() {
            return halfBackground;
        }

        public final View getCardShadow() {
            return cardShadow;
        }

        public final void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public final void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }

    public final Integer getPage() {
        return page;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }
}
