/*
 * Builds the delegate-based adapter for an analytics feed list. The constructor keeps the
 * collaborators and creates one click relay and one message-action relay, which live as long as
 * the adapter. setupDelegates builds the feed event delegate from these relays and the caller's
 * view pool, then registers it with the other row delegates, after any caller-supplied ones.
 */
package feed.analytics2;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.feed.card.CardAction;
import app.feed.comment3.MessageAction;
import app.fragments.DiffItemAdapter;
import app.sync.EventBus;
import app.sync.SyncManager;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import ixmeto.AudienceAdapter;
import ixmeto.BarAdapter;
import ixmeto.DateAdapter;
import ixmeto.DescriptionAdapter;
import ixmeto.FeedEventAdapter;
import ixmeto.HeaderAdapter;
import ixmeto.LinkAnalyticAdapter;
import ixmeto.LoadingAdapter;
import ixmeto.TextAdapter;
import java.util.List;
import ui.markdown.MarkdownRenderer;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class FeedDelegateAdapter extends DiffItemAdapter {
    /**
     * Null until setupDelegates runs; each call replaces it with a new instance.
     */
    private FeedEventAdapter feedEventDelegate;
    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;
    /**
     * Created once in the constructor and handed to every feed event delegate, so card clicks keep
     * flowing through the same relay even after setupDelegates builds a new delegate.
     */
    private final PublishRelay<CardAction> clickRelay;
    private final PublishRelay<MessageAction> actionRelay;

    public FeedDelegateAdapter(EventBus rxEventBus, ClientActionHandler clientActionService,
            MarkdownRenderer markdownProvider, BrandingStyler brandingService, SyncManager dataManager) {
        super();
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.clickRelay = PublishRelay.create();
        this.actionRelay = PublishRelay.create();
    }

    public final void setupDelegates(RecyclerView.RecycledViewPool recycledViewPool,
            AdapterDelegate<List<DiffItem>>... additionalDelegates) {
        // The feed event delegate receives the caller's recycled view pool alongside the shared
        // relays.
        feedEventDelegate = new FeedEventAdapter(rxEventBus, clientActionService, markdownProvider, brandingService,
                dataManager, clickRelay, actionRelay, recycledViewPool);

        // Extra delegates are added before the built-in ones; the delegates manager assigns view
        // types in registration order and asks delegates in that order, so an extra delegate that
        // claims an item wins over a built-in one.
        for (AdapterDelegate<List<DiffItem>> delegate : additionalDelegates) {
            delegatesManager.addDelegate(delegate);
        }

        delegatesManager.addDelegate(feedEventDelegate)
                .addDelegate(new AudienceAdapter(rxEventBus))
                .addDelegate(new BarAdapter())
                .addDelegate(new DateAdapter())
                .addDelegate(new DescriptionAdapter())
                .addDelegate(new HeaderAdapter())
                .addDelegate(new TextAdapter())
                .addDelegate(new LinkAnalyticAdapter())
                .addDelegate(new LoadingAdapter());
    }
}
