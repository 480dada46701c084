/*
 * Builds the inner observable for one query in the presenter's switchMap. It runs the presenter's
 * search and wraps each outcome in a UiModel, so the result consumer sees a loading model first,
 * then success models or a single error model.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.Search;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class QueryToSearchFunction extends Lambda<ObservableSource<? extends UiModel<? extends Search>>> implements Function1<SearchQuery, ObservableSource<? extends UiModel<? extends Search>>> {
    final BaseSearchPresenter presenter;

    QueryToSearchFunction(BaseSearchPresenter baseSearchPresenter) {
        super(1);
        this.presenter = baseSearchPresenter;
    }

    @Override
    public final ObservableSource<? extends UiModel<Search>> invoke(SearchQuery it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Observable<Search> observableSearch = this.presenter.search(it);
        final SuccessResultMapper successResultMapper = SuccessResultMapper.MAP_SUCCESS;
        // Each Search emitted by the subclass becomes a success model, and one query may emit
        // several of them.
        Observable<UiModel<Search>> map = observableSearch.map(new Function<Search, UiModel<Search>>() {
            @Override
            public final UiModel<Search> apply(Search search) {
                return successResultMapper.invoke(search);
            }
        });
        final ErrorResultMapper errorResultMapper = ErrorResultMapper.MAP_ERROR;
        // results start with a loading state
        return map.onErrorReturn(new Function<Throwable, UiModel<Search>>() {
            // An error becomes one error model and ends only this inner observable. The
            // presenter's outer query stream keeps running, so the next query is still searched.
            @Override
            public final UiModel<Search> apply(Throwable error) {
                return errorResultMapper.invoke(error);
            }
        }).startWith(UiModel.Companion.loading());
    }
}
