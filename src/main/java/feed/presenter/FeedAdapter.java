/*
 * Renders feed list items through delegates on top of DiffItemAdapter. setupDelegates registers
 * the trending, loading-more and featured delegates under their own fixed view types, sharing the
 * given click relay, and then adds any extra delegates. The adapter also carries a saved
 * Parcelable that it only stores and hands back through its accessors.
 */
package feed.presenter;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingStyler;
import app.feed.card.CardAction;
import app.fragments.DiffItemAdapter;
import app.sync.ConfigManager;
import app.sync.SyncManager;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import feed.trending.LoadingMoreAdapter;
import feed.trending.TrendingPostAdapter;
import feed3.FeaturedPostAdapter;
import java.util.List;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

/**
 * * Adapter rendering trending, loading and featured feed items using [DiffItemAdapter]
 */
public final class FeedAdapter extends DiffItemAdapter {
    private final SyncManager dataManager;
    private final ConfigManager configManager;
    private final BrandingStyler brandingService;

    private Parcelable savedState;

    public FeedAdapter(SyncManager dataManager, ConfigManager configManager, BrandingStyler brandingService) {
        this.dataManager = dataManager;
        this.configManager = configManager;
        this.brandingService = brandingService;
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back restoring the layout manager's saved
        // state, such as scroll position, until the adapter has at least one item.
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
    }

    public final void setupDelegates(PublishRelay<CardAction> clickRelay, PublishRelay<String> cardSeenRelay, AdapterDelegate<List<DiffItem>>... additionalDelegates) {
        // Passing true lets a delegate replace one already registered under the same view type
        // instead of throwing, so calling this again swaps in fresh delegates.
        delegatesManager
            .addDelegate(TrendingPostAdapter.Companion.getViewType(), true, new TrendingPostAdapter(this.dataManager, this.configManager, this.brandingService, clickRelay))
            .addDelegate(LoadingMoreAdapter.Companion.getViewType(), true, new LoadingMoreAdapter())
            .addDelegate(FeaturedPostAdapter.Companion.getViewType(), true, new FeaturedPostAdapter(this.dataManager, clickRelay, cardSeenRelay));
        // Extras take the next free automatically assigned view types.
        for (AdapterDelegate<List<DiffItem>> delegate : additionalDelegates) {
            AdapterDelegatesManager<List<DiffItem>> delegatesManager = this.delegatesManager;
            delegatesManager.addDelegate(delegate);
        }
    }

    public final Parcelable getSavedState() {
        return savedState;
    }

    public final void setSavedState(Parcelable savedState) {
        this.savedState = savedState;
    }
}
