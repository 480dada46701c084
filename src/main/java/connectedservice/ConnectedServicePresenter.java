/*
 * Search presenter for connected services. Each SearchQuery becomes one sorted search call on the
 * SyncManager, which receives the query text, page token and sort order unchanged and returns an
 * Observable of Search.
 */
package connectedservice;

import com.welleno.android.core.data.model.ui.Search;

import kotlin.jvm.internal.Intrinsics;
import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import io.reactivex.Observable;

public final class ConnectedServicePresenter extends BaseSearchPresenter {
    public ConnectedServicePresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return getDataManager().searchUsersSorted(query.getQuery(), query.getPageToken(), query.getSortOrder());
    }
}
