/*
 * Shows a post being written as the same FeedCard the feed uses, hosted in a frame. The
 * constructor first has Hilt fill the public service fields and only then creates the card, so the
 * services exist by the time bind hands them to the card. Each bind builds fresh relays and a
 * fresh view pool, and it reuses one disposable container that is cleared on every rebind and on
 * detach. The component manager that injection needs is created on first request.
 */
package com.welleno.android.ui.feed.altefen.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.feed.feedcard.FeedCard;

import java.util.LinkedHashMap;

import app.branding.BrandingStyler;
import app.clientaction.ClientActionHandler;
import app.sync.EventBus;
import app.sync.SyncManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import feed.cardkit.FeedCardKitParams;
import io.reactivex.disposables.CompositeDisposable;
import ui.markdown.MarkdownRenderer;

/**
 * The post being written, shown as the feed card it will become. The card is the feed's own FeedCard,
 * bound with the injected services; its clicks go to relays nobody listens to, since a preview only
 * shows.
 */
public final class FeedEventPreview extends FrameLayout implements GeneratedComponentManager<Object> {

    /**
     * Public so that injectFeedEventPreview can set them. They are null until the constructor's
     * injection call runs.
     */
    public EventBus eventBus;
    public ClientActionHandler clientActionService;
    public MarkdownRenderer markdownProvider;
    public BrandingStyler brandingService;
    public SyncManager dataManager;

    /**
     * Created once per view and reused for every bind. Only its parameters change.
     */
    private final FeedCard card;
    private ViewComponentManager componentManager;
    /**
     * Shared across binds as the card's subscription container. Only clear is called on it here,
     * never dispose, so it stays usable for the next bind.
     */
    private CompositeDisposable cardDisposables = new CompositeDisposable();

    public FeedEventPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((FeedEventPreviewInjector) generatedComponent()).injectFeedEventPreview(this);
        // Made after injection so that bind can always pass non-null services to it.
        card = new FeedCard(context, null);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void bind(FeedEventModel event) {
        // Clearing before rebinding drops whatever the previous bind added to the shared container
        // before the new event's card adds its own.
        cardDisposables.clear();
        // The relays and the view pool are new on each bind, so nothing from a previous binding is
        // passed to the card through them.
        card.bind(new FeedCardKitParams(event, PublishRelay.create(), eventBus, clientActionService, markdownProvider,
                brandingService, dataManager, cardDisposables, PublishRelay.create(), new RecyclerView.RecycledViewPool(),
                event.hasConversationId(), false, false, new LinkedHashMap<>()));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing, rather than disposing, lets a later bind reuse the container if the view is
        // attached again.
        cardDisposables.clear();
        super.onDetachedFromWindow();
    }

    public final ViewComponentManager getComponentManager() {
        // The constructor's injection call is the first to reach this method, so the manager
        // exists from construction on.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
