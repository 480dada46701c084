/*
 * Runs folder searches by name through the sync manager, passing each SearchQuery's text, page
 * token and sort order and returning its observable of Search results.
 */
package app.folders;

import com.welleno.android.core.data.model.ui.Search;

import javax.inject.Inject;

import app.search3.SearchQuery;
import app.search3.BaseSearchPresenter;

import io.reactivex.Observable;

import app.sync.SyncManager;

public final class FolderSearchPresenter extends BaseSearchPresenter {

    @Inject
    public FolderSearchPresenter(SyncManager dataManager) {
        super(dataManager);
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        return getDataManager().searchByName(query.getQuery(), query.getPageToken(), query.getSortOrder());
    }

}
