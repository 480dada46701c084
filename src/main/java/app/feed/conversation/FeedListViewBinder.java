package app.feed.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;

import org.joda.time.DateTime;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.feed.card.CardAction;
import app.feed.comment.FeedCommentAdapter;
import app.feed.comment.FeedCommentTitleAdapter;
import app.feed.comment.FeedEventAdapter;
import app.feed.comment.FillerAdapter;
import app.feed.comment.ImageCommentDelegate;
import app.feed.comment.LoadMoreAdapter;
import app.feed.comment.LoadMoreRepliesDelegate;
import app.feed.comment.LoadingAdapter;
import app.feed.comment.NoRelevantCommentsAdapter;
import app.feed.comment.PleaseUpdateAdapter;
import app.feed.comment.SimpleCommentDelegate;
import app.feed.comment.SystemCommentAdapter;
import app.feed.comment3.MessageAction;
import app.fragments.DiffItemAdapter;
import app.sync.EventBus;
import app.sync.SyncManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import ui.markdown.MarkdownRenderer;

/**
 * The list of the post detail screen: the post's card, the comments title with its filter, the
 * comments (plain, image and attachment ones, with their replies) and the paging rows.
 */
public final class FeedListViewBinder extends DiffItemAdapter {
    private final SyncManager dataManager;
    private final BrandingStyler brandingService;
    private final EventBus rxEventBus;
    private final MarkdownRenderer markdownProvider;
    private final ClientActionHandler clientActionService;

    public FeedListViewBinder(SyncManager dataManager, BrandingStyler brandingService, EventBus rxEventBus,
                              MarkdownRenderer markdownProvider, ClientActionHandler clientActionService) {
        this.dataManager = dataManager;
        this.brandingService = brandingService;
        this.rxEventBus = rxEventBus;
        this.markdownProvider = markdownProvider;
        this.clientActionService = clientActionService;
    }

    /**
     * Registers the row delegates once the screen's relays exist. Card taps and seen cards go to
     * the card relays, comment taps to commentClickRelay; the title's filter and the paging rows
     * call back into the screen.
     */
    public final void attachAdapter(RecyclerView.RecycledViewPool recycledViewPool,
                                    PublishRelay<CardAction> cardClickRelay,
                                    PublishRelay<String> cardSeenRelay,
                                    PublishRelay<MessageAction> commentClickRelay,
                                    Function1<? super CommentRelevancy, Unit> onFilterClick,
                                    Function3<? super String, ? super DateTime, ? super Boolean, Unit> onLoadMore) {
        delegatesManager
                .addDelegate(new FeedEventAdapter(rxEventBus, clientActionService, markdownProvider, brandingService,
                        dataManager, cardClickRelay, commentClickRelay, cardSeenRelay, recycledViewPool))
                // the flag shows the title's order dropdown (most relevant / most recent)
                .addDelegate(new FeedCommentTitleAdapter(onFilterClick, true))
                .addDelegate(new ImageCommentDelegate(dataManager, brandingService, rxEventBus, commentClickRelay))
                .addDelegate(new FeedCommentAdapter(dataManager, brandingService, rxEventBus, commentClickRelay))
                .addDelegate(new SimpleCommentDelegate(brandingService, rxEventBus, dataManager, commentClickRelay))
                .addDelegate(new LoadMoreAdapter(onLoadMore))
                .addDelegate(new LoadMoreRepliesDelegate(onLoadMore::invoke))
                .addDelegate(new SystemCommentAdapter())
                .addDelegate(new NoRelevantCommentsAdapter())
                .addDelegate(new FillerAdapter())
                .addDelegate(new LoadingAdapter())
                .addDelegate(new PleaseUpdateAdapter()); // any row the others don't draw: last, as it takes every row
    }
}
