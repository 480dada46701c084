/*
 * Registers the feed's view-type delegates on a DiffItemAdapter. The constructor keeps the shared
 * services plus the presenters for the featured and trending sections. buildAdapterDelegates
 * creates one delegate per feed row kind and wires in the relays that carry card clicks, comment
 * clicks, share-box actions and card-seen ids back to the caller. Rows that only show state, such
 * as loading, loading more, title and empty, take no dependencies.
 */
package app.feed2;

import app.fragments.DiffItemAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.feed.card.CardAction;
import app.clientaction.ClientActionHandler;
import app.feed.comment3.MessageAction;
import app.sync.EventBus;
import app.sync.SyncManager;
import feed3.FeaturedPostAdapter;
import feed3.FeedPresenterImpl;
import feed2.EmptyFeedAdapter;
import feed2.FeaturedPostsAdapter;
import feed2.FeedEventAdapter;
import feed2.LoadingAdapter;
import feed2.LoadingMoreAdapter;
import feed2.ScheduledPostsAdapter;
import feed2.ShareBoxDelegate;
import feed2.TitleDelegate;
import feed2.TrendingPostsDelegate;
import feed.presenter.FeedPresenter;
import kotlin.jvm.functions.Function0;
import ui.markdown.MarkdownRenderer;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.Unit;
import app.attachments.ShareBoxNavigationAction;

public final class FeedAdapterFactory extends DiffItemAdapter {

    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    private final MarkdownRenderer markdownProvider;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;

    /**
     * Each presenter goes to exactly one delegate: featured to FeaturedPostsAdapter and trending
     * to TrendingPostsDelegate.
     */
    private final FeedPresenterImpl featuredPostsPresenter;
    private final FeedPresenter trendingPostsPresenter;

    public FeedAdapterFactory(
            EventBus rxEventBus,
            ClientActionHandler clientActionService,
            MarkdownRenderer markdownProvider,
            BrandingStyler brandingService,
            SyncManager dataManager,
            FeedPresenterImpl featuredPostsPresenter,
            FeedPresenter trendingPostsPresenter
    ) {
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;

        this.featuredPostsPresenter = featuredPostsPresenter;
        this.trendingPostsPresenter = trendingPostsPresenter;
    }

    public final void buildAdapterDelegates(
            RecyclerView.RecycledViewPool recycledViewPool,
            PublishRelay<CardAction> clickRelay,
            PublishRelay<MessageAction> commentClickRelay,
            PublishRelay<ShareBoxNavigationAction> shareBoxClickRelay,
            PublishRelay<String> cardSeenRelay,
            Function0<Unit> scheduledPostsClickListener,
            Function0<Unit> onTrendingTitleClicked,
            boolean archiveEnabled,
            boolean previewEnabled

    ) {
        // Each delegate receives only the callbacks it needs. scheduledPostsClickListener goes to
        // both the share box and the scheduled posts row.
        delegatesManager
            .addDelegate(new ShareBoxDelegate(
                shareBoxClickRelay, scheduledPostsClickListener
            ))
            .addDelegate(new FeedEventAdapter(rxEventBus, clientActionService, markdownProvider,
                brandingService, dataManager, clickRelay, commentClickRelay,
                cardSeenRelay, recycledViewPool, archiveEnabled, previewEnabled))
            .addDelegate(new FeaturedPostsAdapter(featuredPostsPresenter, clickRelay, cardSeenRelay))
            .addDelegate(new FeaturedPostAdapter(dataManager, clickRelay, cardSeenRelay))
            .addDelegate(new TrendingPostsDelegate(trendingPostsPresenter,
                clickRelay, cardSeenRelay, onTrendingTitleClicked))
            .addDelegate(new ScheduledPostsAdapter(scheduledPostsClickListener))
            .addDelegate(new LoadingAdapter())
            .addDelegate(new LoadingMoreAdapter())
            .addDelegate(new TitleDelegate())
            .addDelegate(new EmptyFeedAdapter());
    }

}
