/*
 * Builds the feed's delegate adapter. attachAdapters always registers a FeaturedPostAdapter under
 * its fixed view type, wired to the given click and card-seen relays, and then adds the supplied
 * delegates in order. The instance also holds a Parcelable that callers can store and read back.
 */
package feed3;

import android.os.Parcelable;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import app.feed.card.CardAction;
import app.fragments.DiffItemAdapter;
import app.sync.SyncManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class FeedAdapterManager extends DiffItemAdapter {
    private Parcelable savedState;
    private final SyncManager dataManager;

    /**
     * The data manager is kept and passed to the FeaturedPostAdapter that attachAdapters creates.
     */
    public FeedAdapterManager(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @SafeVarargs
    public final void attachAdapters(
        PublishRelay<CardAction> clickRelay,
        PublishRelay<String> cardSeenRelay,
        AdapterDelegate<List<DiffItem>>... delegates) {
        // The featured delegate is registered under its own view type before the caller's
        // delegates are added.
        delegatesManager.addDelegate(FeaturedPostAdapter.Companion.getViewType(),
                true,
                new FeaturedPostAdapter(dataManager, clickRelay, cardSeenRelay));
        Collection list = new ArrayList<>(delegates.length);
        for (AdapterDelegate<List<DiffItem>> delegate : delegates) {
            // Each delegate is added in the order passed, with no view type given here.
            list.add(delegatesManager.addDelegate(delegate));
        }
    }

    public final Parcelable getSavedState() {
        return savedState;
    }

    public final void setSavedState(Parcelable parcelable) {
        savedState = parcelable;
    }
}
