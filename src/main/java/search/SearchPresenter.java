/*
 * Runs conversation searches for the search screen by passing each query to the data manager.
 */
package search;

import kotlin.jvm.internal.Intrinsics;
import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.ui.Search;

import io.reactivex.Observable;

public final class SearchPresenter extends BaseSearchPresenter {

    public SearchPresenter(SyncManager dataManager) {
        super(dataManager);

        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Passes the query text, page token and sort order, with null as the third argument.
        return getDataManager().search(query.getQuery(), query.getPageToken(), null, query.getSortOrder());
    }
}
