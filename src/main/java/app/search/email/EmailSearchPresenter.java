/*
 * Runs email search page queries through SyncManager for a single stored Search.
 */
package app.search.email;

import com.welleno.android.core.data.model.ui.Search;

import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import app.sync.SyncManager;

public final class EmailSearchPresenter extends BaseSearchPresenter {
    private Search search;

    public EmailSearchPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    public final void setSearch(Search search) {
        Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
    }

    /**
     * setSearch must be called first, or an uninitialized-property exception is thrown. Both page
     * tokens from the query are passed on with the stored search.
     */
    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        SyncManager dataManager = getDataManager();
        Search search = this.search;
        if (search == null) {
            Intrinsics.throwUninitializedPropertyAccessException("search");
            search = null;
        }
        return dataManager.searchDirectory(search, query.getPageToken(), query.getExternalPageToken());
    }
}
