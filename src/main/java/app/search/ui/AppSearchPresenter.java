/*
 * Supplies app search to the base search presenter by passing each query's text, page token and
 * sort order to the data manager's searchApps call, returning its observable of results unchanged.
 */
package app.search.ui;

import com.welleno.android.core.data.model.ui.Search;

import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import io.reactivex.Observable;

public final class AppSearchPresenter extends BaseSearchPresenter {
    public AppSearchPresenter(SyncManager dataManager) {
        super(dataManager);
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Observable<Search> conversations3 = getDataManager().searchApps(query.getQuery(), query.getPageToken(), query.getSortOrder());
        return conversations3;
    }
}
