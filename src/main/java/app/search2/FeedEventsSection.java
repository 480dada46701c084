/*
 * Shows the feed-events group of a Search result as one section row, with a fixed home title, a
 * view-more label and a nested FeedSearchAdapter. The constructor null-checks and stores seven
 * collaborators. They are used only as arguments when bind builds that adapter for a holder that
 * lacks one. bind then passes the group's element set and the row position to bindListItems.
 * matches claims a position by comparing that position's set with the feed-events set, and the
 * erased overrides cast their argument to Search and forward.
 */
package app.search2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.SearchResult;

import java.util.List;
import java.util.Set;

import app.sync.EventBus;
import app.sync.SyncManager;
import app.clientaction.ClientActionHandler;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import ui.markdown.MarkdownRenderer;
import feed.search.FeedSearchAdapter;
import feed.search.SearchCardClickEvent;
import app.branding.BrandingStyler;

public final class FeedEventsSection
extends SearchSectionAdapter {
    /**
     * All seven fields are read only in bind, where each goes straight into the FeedSearchAdapter
     * constructor.
     */
    private final ClientActionHandler clientActionService;
    private final BrandingStyler brandingService;
    private final SyncManager dataManager;
    private final MarkdownRenderer markdownProvider;
    /**
     * The pool is supplied by the caller rather than created here, so every FeedSearchAdapter this
     * section builds receives the same pool instance.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final EventBus rxEventBus;
    private final PublishRelay<SearchCardClickEvent> searchCardClickRelay;

    public FeedEventsSection(final Fragment fragment, final PublishRelay<Integer> onMoreClickReply, final PublishRelay<SearchCardClickEvent> searchCardClickRelay, final EventBus rxEventBus, final ClientActionHandler clientActionService, final MarkdownRenderer markdownProvider, final BrandingStyler brandingService, final SyncManager dataManager, final RecyclerView.RecycledViewPool recycledViewPool) {
        // super has to come first, so fragment and onMoreClickReply reach the base class before
        // the checks below run. A null in any of the nine arguments then fails before any of this
        // class's fields is assigned.
        super(onMoreClickReply, fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onMoreClickReply, "onMoreClickReply");
        Intrinsics.checkNotNullParameter(searchCardClickRelay, "searchCardClickRelay");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(clientActionService, "clientActionService");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(recycledViewPool, "recycledViewPool");
        this.searchCardClickRelay = searchCardClickRelay;
        this.rxEventBus = rxEventBus;
        this.clientActionService = clientActionService;
        this.markdownProvider = markdownProvider;
        this.brandingService = brandingService;
        this.dataManager = dataManager;
        this.recycledViewPool = recycledViewPool;
    }

    protected void bind(final Search searchSets, final int position, final RecyclerView.ViewHolder holder, final List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        SearchResult searchResult = searchSets.getFeedEvents();
        SearchSectionAdapter.SectionViewHolder sectionViewHolder = (SearchSectionAdapter.SectionViewHolder)holder;
        // The title is always the home string resource, whatever title the feed-events result
        // itself carries.
        sectionViewHolder.getTitle().setText(R.string.home);
        sectionViewHolder.getMoreText().setText(R.string.view_more_results);
        Set set = searchResult.getElements();
        // Only a holder with no adapter gets a new FeedSearchAdapter, so a reused holder keeps the
        // one built on its first bind. The literal false is the same for every adapter this
        // section creates.
        if (sectionViewHolder.getAdapter() == null) {
            this.bindAdapter(sectionViewHolder, new FeedSearchAdapter(this.getFragment(), this.rxEventBus, this.clientActionService, this.markdownProvider, this.brandingService, this.dataManager, this.recycledViewPool, false, this.searchCardClickRelay));
        }
        // This runs after the adapter check, so the holder already has an adapter when its items
        // and position are handed over.
        this.bindListItems(sectionViewHolder, set, position);
    }

    /**
     * Claims a position only when Intrinsics.areEqual holds between that position's set and the feed events set.
     */
    protected boolean matches(final Search searchSets, final int position) {
        Intrinsics.checkNotNullParameter(searchSets, "items");
        return Intrinsics.areEqual(searchSets.getSetForPosition(position), searchSets.getFeedEvents());
    }

    // The raw supertype only exposes the erased signatures; forward them to the typed versions.
    @Override
    protected boolean matchesSection(final Object o, final int position) {
        return matches((Search) o, position);
    }

    /**
     * The cast means anything other than a Search throws ClassCastException here, before bind's
     * checks run.
     */
    @Override
    protected void bindSection(final Object o, final int position, final RecyclerView.ViewHolder holder, final List list) {
        bind((Search) o, position, holder, list);
    }
}
