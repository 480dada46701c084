/*
 * Answers each SearchQuery by passing its query text, page token and sort order to
 * SyncManager.searchMessages. Everything else comes from BaseSearchPresenter.
 */
package app.ui.search;

import com.welleno.android.core.data.model.ui.Search;

import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import io.reactivex.Observable;

public final class MessageSearchPresenter extends BaseSearchPresenter {

    public MessageSearchPresenter(SyncManager dataManager) {
        super(dataManager);
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        return getDataManager().searchMessages(query.getQuery(), query.getPageToken(), query.getSortOrder());
    }
}
