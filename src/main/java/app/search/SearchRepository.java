package app.search;

import com.welleno.android.core.data.model.ui.Search;

import kotlin.jvm.functions.Function1;
import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * search chains three flatMap stages. Each stage adds results to the Search emitted by the stage
 * before it.
 */
public final class SearchRepository extends BaseSearchPresenter {

    @Override
    public Observable<Search> search(final SearchQuery query) {
        // The first request uses the page token and sort order.
        Observable<Search> dataObservable = getDataManager()
                .searchAll(
                        query.getQuery(),
                        query.getPageToken(),
                        query.getSortOrder()
                );

        // Each stage below extends the previous Search with further results.
        Function1<Search, ObservableSource<? extends Search>> sortedSearch = new Function1<Search, ObservableSource<? extends Search>>() {
            @Override
            public ObservableSource<? extends Search> invoke(Search result) {
                // This stage uses query.getPage(), not the page token. It does not re-emit its
                // input.
                return getDataManager().searchSorted(result, query.getQuery(), query.getPage(), query.getSortOrder());
            }
        };


        Observable<Search> intermediate = dataObservable.flatMap(sortedSearch::invoke);


        Function1<Search, ObservableSource<? extends Search>> pageSearch = new Function1<Search, ObservableSource<? extends Search>>() {
            @Override
            public ObservableSource<? extends Search> invoke(Search result) {
                // startWith emits the incoming Search before the page results, so subscribers see
                // partial results early.
                return getDataManager().searchPages(result, query.getQuery(), query.getPageToken()).startWith(result);
            }
        };

        Observable<Search> next = intermediate.flatMap(pageSearch::invoke);


        Function1<Search, ObservableSource<? extends Search>> messageSearch = new Function1<Search, ObservableSource<? extends Search>>() {
            @Override
            public ObservableSource<? extends Search> invoke(Search it) {
                return getDataManager().searchConnectedServices(it, query.getQuery(), query.getPageToken()).startWith(it);
            }
        };

        // With one sorted result S and one page result P, the output is S, then P, each followed
        // by its message results. switchMap drops S's message results once P arrives, so they never replace P's.
        Observable<Search> messageResults = next.switchMap(messageSearch::invoke);

        return messageResults;
    }

    public SearchRepository(SyncManager dataManager) {
        super(dataManager);
    }
}
