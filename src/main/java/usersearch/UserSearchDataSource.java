/*
 * Search presenter for users: each query is forwarded to the sync manager's user search with its
 * text, page token and sort order, passing null for the remaining argument. The resulting Search
 * stream is returned unchanged.
 */
package usersearch;

import com.welleno.android.core.data.model.ui.Search;

import app.sync.SyncManager;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;


public final class UserSearchDataSource extends BaseSearchPresenter {

    public UserSearchDataSource(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return getDataManager().searchUsers(query.getQuery(), query.getPageToken(), null, query.getSortOrder());
    }
}
