/*
 * Runs a search by passing the query text, page and sort order to the sync manager's
 * searchByOrder, and returns the results as an Observable of Search.
 */
package feed.search;

import com.welleno.android.core.data.model.ui.Search;

import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import io.reactivex.Observable;

public final class FeedSearchRepository extends BaseSearchPresenter {
    public FeedSearchRepository(SyncManager dataManager) {
        super(dataManager);
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        return getDataManager().searchByOrder(
                query.getQuery(),
                query.getPage(),
                query.getSortOrder()
        );
    }
}
