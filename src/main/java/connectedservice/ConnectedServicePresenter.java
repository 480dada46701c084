package connectedservice;

import com.welleno.android.core.data.model.ui.Search;

import app.collections.Intrinsics;
import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import sync.DataManager;

import io.reactivex.Observable;

/**
 * Runs the secondary queries that the fragment pushes through its query relay.
 */
public final class ConnectedServicePresenter extends BaseSearchPresenter {
    public ConnectedServicePresenter(DataManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        super(dataManager);
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Passes the query text, page token and sort order through unchanged.
        return getDataManager().searchUsersSorted(query.getQuery(), query.getPageToken(), query.getSortOrder());
    }
}
