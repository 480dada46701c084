/*
 * Media-specific presenter: the base search flow calls search, which passes the query text, page
 * token and sort order to the sync manager's media search and returns its Observable of results.
 * The constructor rejects a null sync manager.
 */
package app.media.search;

import com.welleno.android.core.data.model.ui.Search;

import kotlin.jvm.internal.Intrinsics;
import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;
import io.reactivex.Observable;

public final class MediaSearchPresenter extends BaseSearchPresenter {
    public MediaSearchPresenter(SyncManager syncManager) {
        super(syncManager);
        Intrinsics.checkNotNullParameter(syncManager, "dataManager");
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        return getDataManager().searchMedia(query.getQuery(), query.getPageToken(), query.getSortOrder());
    }
}
