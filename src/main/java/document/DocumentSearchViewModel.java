/*
 * Runs document searches for the search screen. Each query first fetches matching documents by
 * query text, page token and sort order. Every result of that fetch is emitted before the external
 * document results for the same query and external page token, so subscribers see the internal
 * page first, followed by whatever the external search returns.
 */
package document;

import com.welleno.android.core.data.model.ui.Search;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.search3.BaseSearchPresenter;
import app.search3.SearchQuery;
import app.sync.SyncManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class DocumentSearchViewModel extends BaseSearchPresenter {
    public DocumentSearchViewModel(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    }

    /**
     * Adapts the Kotlin function to the RxJava flatMap mapper by invoking it and casting the
     * result to ObservableSource.
     */
    private static final ObservableSource getSearch$lambda$0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ObservableSource)function.invoke(value);
    }

    @Override
    public Observable<Search> search(SearchQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Observable folderSearch = getDataManager().searchDocuments(query.getQuery(), query.getPageToken(), query.getSortOrder());

        final class SearchMapper extends Lambda<ObservableSource<? extends Search>> implements Function1<Search, ObservableSource<? extends Search>> {
            @Override
            public final ObservableSource<? extends Search> invoke(Search it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // startWith places the internal result ahead of the external search's own
                // emissions.
                return getDataManager().searchExternalDocuments(it, query.getQuery(), query.getExternalPageToken()).startWith(it);
            }

            SearchMapper() {
                super(1);
            }
        }

        Function1 mapper = new SearchMapper();
        // flatMap applies this pairing to every emission of the document search and merges the
        // resulting streams.
        Observable result = folderSearch.flatMap(value -> getSearch$lambda$0(mapper, value));
        Intrinsics.checkNotNullExpressionValue(result, "override fun getSearch(q…h(it)\n            }\n    }");
        return result;
    }
}
