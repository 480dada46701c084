/*
 * List adapter for the scheduled post detail screen, built on a diffing adapter with delegates.
 * The constructor only stores the services and creates two relays. setupDelegates builds the feed
 * event delegate from those services and relays, plus the recycler's view pool, and registers it
 * with the header, send-on, button and loading delegates. It therefore has to run before items are
 * shown. Any extra delegates passed in are registered ahead of the fixed ones, and the send-on and
 * button delegates share one click listener.
 */
package feed.schedule;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.fragments.DelegateAdapter;
import app.feed.card.CardAction;
import app.feed.comment3.MessageAction;
import app.fragments.DiffItemAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.EventBus;
import app.sync.SyncManager;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction;
import belrevan.detail.ButtonDelegate;
import belrevan.detail.FeedEventDelegate;
import belrevan.detail.HeaderDelegate;
import belrevan.detail.LoadingDelegate;
import belrevan.detail.SendOnDelegate;
import ui.markdown.MarkdownRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScheduledPostAdapter extends DiffItemAdapter
{
    /**
     * Kept only so setupDelegates can pass it to the feed event delegate.
     */
    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;

    /**
     * Not final because setupDelegates creates it; each call replaces it with a new instance.
     */
    private FeedEventDelegate feedEventDelegate;
    /**
     * Created once per adapter and handed only to the feed event delegate, so every feed event row
     * built by it shares these relays.
     */
    private final PublishRelay<CardAction> actionRelay;
    private final PublishRelay<MessageAction> syncRelay;

    public ScheduledPostAdapter(
            final EventBus rxEventBus, final ClientActionHandler clientActionService,
            final MarkdownRenderer markdownProvider,
            final BrandingStyler brandingService,
            final SyncManager dataManager)
    {
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        actionRelay = PublishRelay.create();
        syncRelay = PublishRelay.create();
    }

    public final void setupDelegates(
            final Function1<? super ScheduledPostDetailButtonAction, Unit> onClickListener,
            final RecyclerView.RecycledViewPool recycledViewPool,
            final AdapterDelegate<List<DiffItem>>... delegates)
    {
        // The recycler's view pool is passed through so the feed event delegate gets the same pool
        // the list uses.
        feedEventDelegate = new FeedEventDelegate(
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                actionRelay,
                syncRelay,
                recycledViewPool
        );
        final Collection<DelegateAdapter<List<DiffItem>>> feedDelegates = new ArrayList<>(delegates.length);
        // Caller-supplied delegates go in first; the shared list setup passes none.
        for (AdapterDelegate<List<DiffItem>> delegate : delegates)
        {
            delegatesManager.addDelegate(delegate);
        }
        // addDelegate returns the manager, which lets the fixed delegates be chained in this
        // order.
        delegatesManager
                .addDelegate(feedEventDelegate)
                .addDelegate(new HeaderDelegate())
                .addDelegate(new SendOnDelegate(onClickListener))
                .addDelegate(new ButtonDelegate(onClickListener))
                .addDelegate(new LoadingDelegate());
    }
}
