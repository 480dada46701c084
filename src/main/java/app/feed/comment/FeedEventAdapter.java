/*
 * Renders feed-event items in a comment list as full feed cards and reports each card as seen once
 * it has stayed attached for two seconds. bindItem stores the event id on the holder and hands the
 * card a parameter bundle built from the injected services and relays. onViewAttachedToWindow
 * reads that id to start a delayed emission into cardSeenRelay and keeps the Disposable in a map
 * keyed by event id; onViewDetachedFromWindow disposes and removes it. Binding must happen before
 * attachment for the seen timer to start, and one expanded-state map is shared by every card this
 * adapter binds.
 */
package app.feed.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem;
import com.welleno.android.ui.feed.feedcard.FeedCard;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adapters.BaseDiffAdapter;
import app.branding.BrandingStyler;
import app.feed.card.CardAction;
import feed.cardkit.FeedCardKitParams;
import app.clientaction.ClientActionHandler;
import helpers.BackgroundHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.markdown.MarkdownRenderer;
import app.feed.comment3.MessageAction;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.SyncManager;
import app.sync.EventBus;
import app.tint.ViewExtensionsKt;
import app.util.ContextUtilsKt;
import app.editor.spans.ContextUtils;

public final class FeedEventAdapter extends BaseDiffAdapter<FeedCommentListItem, DiffItem, FeedEventAdapter.FeedEventHolder> {

    private final ClientActionHandler clientActionService;

    private final PublishRelay<CardAction> cardClickRelay;

    private final PublishRelay<String> cardSeenRelay;

    private final BrandingStyler brandingService;

    private final PublishRelay<MessageAction> commentClickRelay;

    private final SyncManager dataManager;

    private final EventBus eventBus;

    private final MarkdownRenderer markdownProvider;

    private final RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Seen timers keyed by event id; an entry is added on attach and removed on detach, whether or
     * not its timer has already fired.
     */
    private final Map<String, Disposable> disposables = new LinkedHashMap<>();

    /**
     * The same map instance goes into every card's parameters, so any state a card records here is
     * visible to later binds of any card.
     */
    private final Map<String, Boolean> expandedStates = new LinkedHashMap<>();

    public FeedEventAdapter(EventBus rxEventBus, ClientActionHandler clientActionService, MarkdownRenderer markdownProvider, BrandingStyler brandingService, SyncManager dataManager, PublishRelay<CardAction> cardClickRelay, PublishRelay<MessageAction> commentClickRelay, PublishRelay<String> cardSeenRelay, RecyclerView.RecycledViewPool recycledViewPool) {
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(clientActionService, "clientActionService");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(cardClickRelay, "cardClickRelay");
        Intrinsics.checkNotNullParameter(commentClickRelay, "commentClickRelay");
        Intrinsics.checkNotNullParameter(cardSeenRelay, "cardSeenRelay");
        Intrinsics.checkNotNullParameter(recycledViewPool, "recycledViewPool");
        this.eventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.cardClickRelay = cardClickRelay;
        this.commentClickRelay = commentClickRelay;
        this.cardSeenRelay = cardSeenRelay;
        this.recycledViewPool = recycledViewPool;
    }

    /**
     * Adapts the Kotlin function to the subscribe callback and discards its Unit result.
     */
    private static final void onViewAttachedToWindow$lambda$1$lambda$0(Function1 $tmp0, Object obj) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(obj);
    }

    /**
     * Emits the id once, two seconds after subscription; delay without an explicit scheduler runs
     * on RxJava's computation scheduler, so the relay is fed from that thread rather than the main
     * thread.
     */
    private final Observable<String> delayEvent(String eventId) {
        Observable<String> observableDelay = Observable.just(eventId).delay(2L, TimeUnit.SECONDS);
        Intrinsics.checkNotNullExpressionValue(observableDelay, "just(eventId)\n          \u2026elay(2, TimeUnit.SECONDS)");
        return observableDelay;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Reads the element at position rather than the passed item, and claims only FeedEvent
        // entries.
        return items.get(position) instanceof FeedCommentListItem.FeedEvent;
    }

    @Override
    protected void bindItem(FeedCommentListItem item, FeedEventHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        FeedCommentListItem.FeedEvent feedEvent = (FeedCommentListItem.FeedEvent) item;
        // The attach and detach callbacks use the id set here to find the timer; archivable is
        // true only for an explicit TRUE, so null counts as false.
        holder.setEventId(feedEvent.getEvent().getEventId());
        holder.setArchivable(Intrinsics.areEqual(feedEvent.getEvent().isArchivable(), Boolean.TRUE));
        // In night mode the card shadow is set to gone.
        if (ContextUtilsKt.isNightMode(ContextUtils.getContext(holder))) {
            holder.getCardShadow().setVisibility(View.GONE);
        }
        // Both background layers are made visible on every bind: the half layer takes the
        // background colour resource and the full layer takes the branding primary-dark colour.
        holder.getHalfBackground().setVisibility(View.VISIBLE);
        BackgroundHelper.setBackground(holder.getHalfBackground(), R.color.background);
        holder.getFullBackground().setVisibility(View.VISIBLE);
        holder.getFullBackground().setBackgroundColor(this.brandingService.getPrimaryDarkColor());
        // Only the third argument, the default padding dimension in pixels, is supplied; under
        // Kotlin's default-argument convention, mask 11 (binary 1011) marks the first, second and
        // fourth arguments as defaulted.
        ViewExtensionsKt.updatePaddingRelativeDefaults(holder.getContainer(), null, null, holder.getContainer().getContext().getResources().getDimensionPixelSize(R.dimen.default_padding), null, 11, null);
        // A fresh CompositeDisposable is created on each bind and passed only to the card, not
        // kept by the adapter; the conversation flag comes from the event, the next two flags are
        // fixed at false, and expandedStates is the shared map.
        holder.getCard().bind(new FeedCardKitParams(feedEvent.getEvent(), this.commentClickRelay, this.eventBus, this.clientActionService, this.markdownProvider, this.brandingService, this.dataManager, new CompositeDisposable(), this.cardClickRelay, this.recycledViewPool, feedEvent.getEvent().hasConversationId(), false, false, this.expandedStates));
    }

    @Override
    protected FeedEventHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FeedEventHolder(view);
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast assumes every holder reaching this adapter is a FeedEventHolder, and holders
        // with no event id yet are skipped. For example, a card attached at 0 s and still attached
        // at 2 s sends its event id to cardSeenRelay, while one detached at 1.5 s has its timer
        // disposed first and sends nothing.
        Intrinsics.checkNotNullParameter(holder, "holder");
        String eventId = ((FeedEventHolder) holder).getEventId();
        if (eventId != null) {
            Map<String, Disposable> map = this.disposables;
            Observable<String> observableDelayEvent = delayEvent(eventId);
            // Reports the card as seen once it has stayed attached for the delay.
            final class CardSeenFunction extends Lambda implements Function1 {
                CardSeenFunction() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((String) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(String eventIdValue) {
                    FeedEventAdapter.access$getCardSeenRelay$p(FeedEventAdapter.this).accept(eventIdValue);
                }
            }
            final Function1 function1 = new CardSeenFunction();
            Disposable disposable = observableDelayEvent.subscribe(obj -> onViewAttachedToWindow$lambda$1$lambda$0(function1, obj));
            Intrinsics.checkNotNullExpressionValue(disposable, "override fun onViewAttac\u2026hedToWindow(holder)\n    }");
            map.put(eventId, disposable);
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Disposing here cancels a delay still in progress, which limits seen reports to cards
        // that stay attached for the full two seconds; removing the entry keeps the map to cards
        // whose timers were started and not yet cleared.
        Intrinsics.checkNotNullParameter(holder, "holder");
        String eventId = ((FeedEventHolder) holder).getEventId();
        if (eventId != null) {
            Disposable disposable = this.disposables.get(eventId);
            if (disposable != null) {
                disposable.dispose();
                this.disposables.remove(eventId);
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Accessor that lets the local callback class read the private relay.
     */
    public static final PublishRelay access$getCardSeenRelay$p(FeedEventAdapter adapter) {
        return adapter.cardSeenRelay;
    }

    /**
     * Holds the views looked up from item_feed_card, plus the event id and archivable flag that
     * bindItem writes.
     */
    public final class FeedEventHolder extends RecyclerView.ViewHolder {
        private boolean archivable;
        private String eventId;

        private final FeedCard card;

        private final View cardShadow;

        private final View container;

        private final View fullBackground;

        private final View halfBackground;

        /**
         * Each findViewById result is null-checked, so a layout missing any of the five ids fails
         * with NullPointerException when the holder is created, not at bind time.
         */
        public FeedEventHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewFindViewById = itemView.findViewById(R.id.feed_card);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.feed_card)");
            this.card = (FeedCard) viewFindViewById;
            View viewFindViewById2 = itemView.findViewById(R.id.card_shadow);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.card_shadow)");
            this.cardShadow = viewFindViewById2;
            View viewFindViewById3 = itemView.findViewById(R.id.feed_card_container);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.id.feed_card_container)");
            this.container = viewFindViewById3;
            View viewFindViewById4 = itemView.findViewById(R.id.half_background);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "itemView.findViewById(R.id.half_background)");
            this.halfBackground = viewFindViewById4;
            View viewFindViewById5 = itemView.findViewById(R.id.full_background);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "itemView.findViewById(R.id.full_background)");
            this.fullBackground = viewFindViewById5;
        }

        public final FeedCard getCard() {
            return this.card;
        }

        public final View getCardShadow() {
            return this.cardShadow;
        }

        public final View getContainer() {
            return this.container;
        }

        public final String getEventId() {
            return this.eventId;
        }

        public final View getFullBackground() {
            return this.fullBackground;
        }

        public final View getHalfBackground() {
            return this.halfBackground;
        }

        public final void setArchivable(boolean archivable) {
            this.archivable = archivable;
        }

        public final void setEventId(String eventId) {
            this.eventId = eventId;
        }
    }
}
