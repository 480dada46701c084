/*
 * Shows each feed event as a card in the feed list and reports a card as seen once it has stayed
 * attached to the window for two seconds. Attaching a holder starts a delayed emission of its
 * event id, kept in a map keyed by that id. Detaching disposes and removes that entry, so only
 * cards that stay attached for the full delay reach the card-seen relay through CardSeenHandler.
 * Binding stores the event id and preview flag on the holder and works out whether the card may be
 * archived. It then passes the event to the card view along with the adapter's services, relays,
 * view pool and shared expanded-state map.
 */
package feed2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.editor.spans.ContextUtils;
import app.feed.card.CardAction;
import app.feed.comment3.MessageAction;
import app.sync.EventBus;
import app.sync.SyncManager;
import app.util.ContextUtilsKt;
import ui.markdown.MarkdownRenderer;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.ui.feed.feedcard.FeedCard;

import feed.cardkit.FeedCardKitParams;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class FeedEventAdapter extends AbsListItemAdapterDelegate<FeedListItem, DiffItem, FeedEventAdapter.FeedEventViewHolder> {

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. Its fields are set
     * on bind and read on attach, on detach and when the seen delay ends.
     */
    public final class FeedEventViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null when the bound item has no event, and then no seen timer is started.
         */
        private String eventId;
        private boolean preview;
        private boolean canArchive;

        private final View fullBackground, halfBackground;
        private final FeedCard card;
        private final View cardShadow;

        public FeedEventViewHolder(final View itemView) {
            super(itemView);
            card = (FeedCard) itemView.findViewById(R.id.feed_card);
            cardShadow = (View) itemView.findViewById(R.id.card_shadow);
            halfBackground = (View) itemView.findViewById(R.id.half_background);
            fullBackground = (View) itemView.findViewById(R.id.full_background);
        }

        public FeedCard getCard() {
            return card;
        }

        public View getCardShadow() {
            return cardShadow;
        }

        public String getEventId() {
            return eventId;
        }

        public View getFullBackground() {
            return fullBackground;
        }

        public View getHalfBackground() {
            return halfBackground;
        }

        public boolean getCanArchive() {
            return canArchive;
        }

        public boolean isPreview() {
            return preview;
        }

        public void setCanArchive(boolean canArchive) {
            this.canArchive = canArchive;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setPreview(boolean preview) {
            this.preview = preview;
        }
    }

    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;
    private final PublishRelay<CardAction> cardClickRelay;
    private final PublishRelay<MessageAction> commentClickRelay;
    private final PublishRelay<String> cardSeenRelay;
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final boolean archiveEnabled;
    private final boolean previewEnabled;
    /**
     * Holds one pending seen timer per event id, from attach until detach disposes it; a second
     * attach for the same id replaces the entry.
     */
    private final Map<String, Disposable> pendingSeenDisposables;
    /**
     * Passed unchanged into every bind, so all cards share one map that lives as long as the
     * adapter.
     */
    private final Map<String, Boolean> expandedStates;

    public FeedEventAdapter(EventBus rxEventBus,
                            ClientActionHandler clientActionService,
                            MarkdownRenderer markdownProvider,
                            BrandingStyler brandingService,
                            SyncManager dataManager,
                            PublishRelay<CardAction> cardClickRelay,
                            PublishRelay<MessageAction> commentClickRelay,
                            PublishRelay<String> cardSeenRelay,
                            RecyclerView.RecycledViewPool recycledViewPool,
                            boolean archiveEnabled,
                            boolean previewEnabled) {
        super();
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.cardClickRelay = cardClickRelay;
        this.commentClickRelay = commentClickRelay;
        this.cardSeenRelay = cardSeenRelay;
        this.recycledViewPool = recycledViewPool;
        this.archiveEnabled = archiveEnabled;
        this.previewEnabled = previewEnabled;
        pendingSeenDisposables = new LinkedHashMap();
        expandedStates = new LinkedHashMap();
    }

    /**
     * Emits the id once after two seconds. With no scheduler argument, RxJava delivers it on its
     * computation scheduler rather than the main thread.
     */
    private Observable<String> delayEventId(String eventId) {
        Observable observable = Observable.just(eventId).delay(2L, TimeUnit.SECONDS);

        return observable;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int i) {
        return item instanceof FeedListItem.FeedEvent;
    }

    @Override
    protected void onBindViewHolder(FeedListItem item, FeedEventViewHolder holder, List<Object> payloads) {

        final FeedListItem.FeedEvent feedEvent = (FeedListItem.FeedEvent) item;
        // A null event leaves the id null, which later skips the seen timer on attach.
        holder.setEventId(feedEvent.getEvent() != null ? feedEvent.getEvent().getEventId() : null);
        boolean isArchivable =
            feedEvent.getEvent() != null ?
            Boolean.TRUE.equals(feedEvent.getEvent().isArchivable()) :
            false;
        // True only when the event explicitly reports archived as FALSE; a null flag or a null
        // event gives false.
        final boolean isArchived =
            feedEvent.getEvent() != null ?
            Boolean.FALSE.equals(feedEvent.getEvent().isArchived()) :
            false;

        holder.setPreview(feedEvent.getEvent() != null ? feedEvent.getEvent().isPreview() : false);
        // All four conditions must hold: the feature is on, the event is archivable, the archived
        // flag above is FALSE, and the card is not a preview. For example, archivable TRUE,
        // archived FALSE, not preview and feature on gives true, while archived null gives false.
        holder.setCanArchive(archiveEnabled && isArchivable && isArchived && !holder.isPreview());
        // Both background views are hidden on every bind, so a recycled view does not keep one
        // shown from earlier use.
        holder.getHalfBackground().setVisibility(View.GONE);
        holder.getFullBackground().setVisibility(View.GONE);
        // The shadow is shown only outside night mode.
        holder.getCardShadow().setVisibility(ContextUtilsKt.isNightMode(ContextUtils.getContext(holder))
                                             ? View.GONE
                                             : View.VISIBLE);

        // Each bind builds new params with a new CompositeDisposable. The flag after the two false
        // values is true only when previews are enabled here, the event exists, and the event is
        // not itself a preview.
        holder.getCard().bind(new FeedCardKitParams(feedEvent.getEvent(),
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
                                                      false,
                    previewEnabled && feedEvent.getEvent() != null && !feedEvent.getEvent().isPreview(),
                    expandedStates
        )

                  );
    }

    @Override
    protected FeedEventViewHolder onCreateViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(
                                      R.layout.item_feed_card,
                                      parent,
                                      false
            )
            ;
        return new FeedEventViewHolder(view);
    }

    /**
     * Starts the two-second seen timer only for cards bound to an event, and stores the
     * subscription so detach can cancel it.
     */
    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        final FeedEventViewHolder viewHolder = (FeedEventViewHolder) holder;
        final String eventId = viewHolder.getEventId();
        if (eventId != null) {

            final Map<String, Disposable> pending = pendingSeenDisposables;
            final Observable<String> observable = delayEventId(eventId);

            final CardSeenHandler seenHandler = new CardSeenHandler(holder, this);
            final Consumer<String> consumer = seenEventId -> seenHandler.invoke(seenEventId);

            final Disposable disposable = observable.subscribe(consumer);

            pending.put(eventId, disposable);
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Disposing before two seconds pass means a card scrolled away quickly is never reported as
     * seen. If a timer has already fired, detach still disposes and removes its finished entry.
     */
    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final String eventId = ((FeedEventViewHolder) holder).getEventId();

        if (eventId != null) {
            final Disposable disposable = pendingSeenDisposables.get(eventId);

            if (disposable != null) {
                disposable.dispose();
                pendingSeenDisposables.remove(eventId);
            }
        }

        super.onViewDetachedFromWindow(holder);
    }

    // Lets CardSeenHandler reach the card-seen relay
    public static final PublishRelay<String> getCardSeenRelay(FeedEventAdapter adapter) {
        return adapter.cardSeenRelay;
    }

}
