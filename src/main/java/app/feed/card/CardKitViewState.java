/*
 * Bundles everything a card view needs to render one CardKit card: the card, the markdown
 * renderer, branding styler and sync manager, the disposables container and click relay shared
 * with the screen, a recycled view pool and a per-text expansion map, plus three display flags. It
 * only stores and returns these values, and the constructor rejects null for every object argument
 * while the booleans are taken as given.
 */
package app.feed.card;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.markdown.MarkdownRenderer;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.feed.CardKit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import com.jakewharton.rxrelay2.PublishRelay;

public class CardKitViewState {

    private final CardKit card;
    private final MarkdownRenderer markdownProvider;

    private final BrandingStyler brandingService;

    private final SyncManager dataManager;

    private final CompositeDisposable compositeDisposable;
    /**
     * Kept by reference, so actions pushed through getCardClickRelay() reach whoever subscribed to
     * the relay that was passed in.
     */
    private final PublishRelay<CardAction> cardClickRelay;

    /**
     * RecyclerView lets one RecycledViewPool be shared between lists, so view holders released by
     * one can be reused by another that uses the same pool.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    private final boolean selected;

    private final boolean compact;

    private final boolean cardLinkEnabled;

    /**
     * Kept by reference, so entries written through getTextExpandedState() are seen by every other
     * holder of the same map.
     */
    private final Map<String, Boolean> textExpandedState;

    /**
     * Parameter order is compact, selected, cardLinkEnabled, unlike the field order above; the
     * assignments below match by name, so callers must pass the flags in parameter order.
     */
    public CardKitViewState(CardKit card, MarkdownRenderer markdownProvider, BrandingStyler brandingService, SyncManager dataManager, CompositeDisposable compositeDisposable, PublishRelay<CardAction> cardClickRelay, RecyclerView.RecycledViewPool viewPool, boolean compact, boolean selected, boolean cardLinkEnabled, Map<String, Boolean> textExpandedState) {

        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
        Intrinsics.checkNotNullParameter(cardClickRelay, "cardClickRelay");
        Intrinsics.checkNotNullParameter(viewPool, "viewPool");
        Intrinsics.checkNotNullParameter(textExpandedState, "textExpandedState");

        this.card = card;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.compositeDisposable = compositeDisposable;
        this.cardClickRelay = cardClickRelay;
        this.viewPool = viewPool;
        this.selected = selected;
        this.compact = compact;
        this.cardLinkEnabled = cardLinkEnabled;
        this.textExpandedState = textExpandedState;
    }

    /**
     * Bits 128, 256 and 512 of mask reset compact, selected and cardLinkEnabled to false, and
     * lower bits are ignored. Example: mask 384 (128+256) clears compact and selected but keeps
     * cardLinkEnabled, and mask 896 clears all three. marker is ignored.
     */
    public CardKitViewState(CardKit card, MarkdownRenderer markdownProvider, BrandingStyler brandingService, SyncManager dataManager, CompositeDisposable compositeDisposable, PublishRelay cardClickRelay, RecyclerView.RecycledViewPool viewPool, boolean compact, boolean selected, boolean cardLinkEnabled, Map textExpandedState, int mask, DefaultConstructorMarker marker) {

        this(card, markdownProvider, brandingService, dataManager, compositeDisposable, cardClickRelay, viewPool, (mask & 128) != 0 ? false : compact, (mask & 256) != 0 ? false : selected, (mask & 512) != 0 ? false : cardLinkEnabled, textExpandedState);
    }


    /**
     * Returns brandingService, the same value as getBrandingService(), not the markdown renderer.
     */
    public final BrandingStyler getMarkdownProviderOwner() {
        return this.brandingService;
    }


    /** The card's BrandingStyler (see getMarkdownProviderOwner). */
    public final BrandingStyler getBrandingService() {
        return this.brandingService;
    }

    public final CardKit getCard() {
        return this.card;
    }

    public final PublishRelay<CardAction> getCardClickRelay() {
        return this.cardClickRelay;
    }

    public final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    public final SyncManager getDataManager() {
        return this.dataManager;
    }

    public final MarkdownRenderer getMarkdownProvider() {
        return this.markdownProvider;
    }

    public final boolean isCardLinkEnabled() {
        return this.cardLinkEnabled;
    }

    public final Map<String, Boolean> getTextExpandedState() {
        return this.textExpandedState;
    }

    public final RecyclerView.RecycledViewPool getViewPool() {
        return this.viewPool;
    }

    public final boolean isCompact() {
        return this.compact;
    }

    public final boolean isSelected() {
        return this.selected;
    }
}
