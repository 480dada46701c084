/*
 * Card view for one feed event. bind copies the services and relays out of FeedCardKitParams,
 * styles the card for day or night mode and clears subscriptions. If the event has a card body,
 * bind also binds a lazily created FeedCardKitView with the same params. bind must run before
 * disposeSubscriptions, which reads the disposable that bind stores.
 */
package com.welleno.android.ui.feed.feedcard;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxrelay2.PublishRelay;

import app.branding.BrandingStyler;

import app.feed.card.CardAction;

import feed.cardkit.FeedCardKitParams;
import feed.cardkit.FeedCardKitView;

import app.clientaction.ClientActionHandler;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

import helpers.TextViewHelper;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import ui.markdown.MarkdownRenderer;

import org.jetbrains.anko.internals.AnkoInternals;

import app.sync.EventBus;

import app.tint.ResourcesKt;

import app.util.ContextUtilsKt;

public final class FeedCard extends MaterialCardView {
    
    /**
     * Set in bind from getRxEventBus; the fields below are likewise set from the params getter on
     * their line in bind.
     */
    private EventBus headerBinder;
    private ClientActionHandler actionsBinder;
    private MarkdownRenderer footerBinder;
    private BrandingStyler clickRelay;
    private CompositeDisposable compositeDisposable;
    private FeedCardKitView cardBodyView;
    private PublishRelay<CardAction> feedCardRelay;

    public final void bind(FeedCardKitParams feedCardKitParams) {
        compositeDisposable = feedCardKitParams.getCompositeDisposable();
        headerBinder = feedCardKitParams.getRxEventBus();
        actionsBinder = feedCardKitParams.getClientActionService();
        footerBinder = feedCardKitParams.getMarkdownProvider();
        clickRelay = feedCardKitParams.getBrandingService();
        feedCardRelay = feedCardKitParams.getCardClickRelay();

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.surface));

        Context context = getContext();
        // Night mode gets a border drawable and an elevation read from a dimension resource; day
        // mode has no elevation.
        if (ContextUtilsKt.isNightMode(context)) {
            TextViewHelper.setBackground(this, R.drawable.border_dark_only);
            Resources resources = getContext().getResources();
            setCardElevation(ResourcesKt.getFloatResource(resources, R.dimen.dark_mode_card_elevation));
        } else {
            setCardElevation(0F);
        }

        // Runs after compositeDisposable was replaced at the top of bind, so it clears the
        // disposable passed in with these params.
        disposeSubscriptions();

        if (feedCardKitParams.getEvent().getCardBody() != null) {
            // The body view is created and added once, then reused and rebound on later bind
            // calls. An event without a card body leaves any existing body view attached and not
            // rebound.
            if (this.cardBodyView == null) {
                FeedCardKitView cardBodyView = new FeedCardKitView(AnkoInternals.INSTANCE
                    .wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(this), 0)
                 );

                AnkoInternals.INSTANCE.addView(this, cardBodyView);
                this.cardBodyView = cardBodyView;
            }
            FeedCardKitView cardBodyView = this.cardBodyView;
            if (cardBodyView != null) {
                cardBodyView.bind(feedCardKitParams);
            }
        }
    }

    public final void disposeSubscriptions() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable == null) {
            // Thrown when bind has never run, since the disposable is only assigned there.
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            compositeDisposable = null;
        }
        compositeDisposable.clear();
    }

    public FeedCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
