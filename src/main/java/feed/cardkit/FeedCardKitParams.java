/*
 * Extends the card kit view state with the feed event, comment click relay, event bus, client
 * action handler and comments flag that FeedCardKitView needs. The shared card services go to the
 * superclass, and the feed extras are kept in final fields with plain getters.
 */
package feed.cardkit;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import app.branding.BrandingStyler;

import app.feed.card.CardAction;
import app.feed.card.CardKitViewState;

import app.clientaction.ClientActionHandler;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import app.feed.comment3.MessageAction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.Objects;

import ui.markdown.MarkdownRenderer;

import app.sync.SyncManager;
import app.sync.EventBus;

public final class FeedCardKitParams extends CardKitViewState {
    private final FeedEventModel event;
    /**
     * Shared by the comment, comment image, attachment and reply area delegates that
     * FeedCardKitView builds.
     */
    private final PublishRelay<MessageAction> commentClickRelay;
    private final EventBus rxEventBus;
    private final ClientActionHandler clientActionService;
    /**
     * Passed only to the footer buttons delegate, and only when that view creates its delegates on
     * its first bind.
     */
    private final boolean commentsEnabled;

    /**
     * Objects.requireNonNull on the card body throws NullPointerException during construction,
     * before any field here is set, so an event with no card body cannot be wrapped.
     * FeedCardKitView.bind also checks the body for null.
     */
    public FeedCardKitParams(FeedEventModel event, PublishRelay<MessageAction> commentClickRelay, EventBus rxEventBus,
            ClientActionHandler clientActionService, MarkdownRenderer markdownProvider, BrandingStyler brandingService,
            SyncManager dataManager, CompositeDisposable compositeDisposable, PublishRelay<CardAction> cardClickRelay,
            RecyclerView.RecycledViewPool viewPool, boolean commentsEnabled, boolean isCompact, boolean isSelected,
            Map<String, Boolean> textExpandedState) {
        // The flag after isSelected is left at its default value (bit 9 of the default mask)
        super(Objects.requireNonNull(event.getCardBody()), markdownProvider, brandingService, dataManager,
                compositeDisposable, cardClickRelay, viewPool, isCompact, isSelected, false, textExpandedState, 512,
                null);
        this.event = event;
        this.commentClickRelay = commentClickRelay;
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.commentsEnabled = commentsEnabled;
    }

    public final ClientActionHandler getClientActionService() {
        return clientActionService;
    }

    public final PublishRelay<MessageAction> getCommentClickRelay() {
        return commentClickRelay;
    }

    public final FeedEventModel getEvent() {
        return event;
    }

    public final EventBus getRxEventBus() {
        return rxEventBus;
    }

    public final boolean getCommentsEnabled() {
        return commentsEnabled;
    }
}
