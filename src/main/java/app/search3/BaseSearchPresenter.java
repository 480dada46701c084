/*
 * Turns streams of SearchQuery into Search results for an attached BaseSearchView, with subclasses
 * supplying the actual search(query). searchFor and subscribeSecondaryQueries run the same
 * pipeline. It drops consecutive duplicate queries, debounces, switches to the newest query's
 * search wrapped in UiModel values, and delivers on the main thread. A shared consumer forwards
 * the loading flag, results and errors to the view. Each stream has its own disposable container,
 * so one can be replaced without stopping the other, and both are cleared on detachView.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.state.UiModel;

import app.sync.SyncManager;

public abstract class BaseSearchPresenter extends BasePresenter<BaseSearchView> {
    /**
     * Kept for subclasses, which reach it through getDataManager.
     */
    private final SyncManager dataManager;
    /**
     * Primary and secondary streams have separate containers, so replacing one leaves the other
     * running.
     */
    private CompositeDisposable queryDisposables = new CompositeDisposable();
    private CompositeDisposable secondaryQueryDisposables = new CompositeDisposable();

    public BaseSearchPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public SyncManager getDataManager() {
        return this.dataManager;
    }

    public abstract Observable<Search> search(SearchQuery query);

    @Override
    public void detachView() {
        // Both pipelines are stopped, including any search still running, before the base detach.
        this.queryDisposables.clear();
        this.secondaryQueryDisposables.clear();
        super.detachView();
    }

    public final void searchFor(Observable<SearchQuery> queryEvents) {
        Intrinsics.checkNotNullParameter(queryEvents, "queryEvents");
        // Nothing happens until isReady() is true. A stream passed in earlier is dropped without
        // ever being subscribed.
        if (!isReady()) {
            return;
        }
        // Clearing first keeps at most one primary pipeline: calling searchFor again disposes the
        // previous stream and its running search.
        this.queryDisposables.clear();
        this.queryDisposables.add(searchResults(queryEvents).subscribe(createResultConsumer()));
    }

    public final void subscribeSecondaryQueries(Observable<SearchQuery> queryEvents) {
        Intrinsics.checkNotNullParameter(queryEvents, "queryEvents");
        if (!isReady()) {
            return;
        }
        // Follows the same replacement rule as searchFor but uses the secondary container. Both
        // pipelines report to the same view callbacks.
        this.secondaryQueryDisposables.clear();
        this.secondaryQueryDisposables.add(searchResults(queryEvents).subscribe(createResultConsumer()));
    }

    private final Consumer<UiModel<Search>> createResultConsumer() {
        return new Consumer() {
            @Override
            public final void accept(Object obj) {
                BaseSearchPresenter.createResultConsumer$lambda$0(BaseSearchPresenter.this, (UiModel) obj);
            }
        };
    }

    private static final void createResultConsumer$lambda$0(BaseSearchPresenter baseSearchPresenter, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(baseSearchPresenter, "this$0");
        // Every model first updates the loading flag, including the initial loading model and the
        // results. A success with null items is ignored, and an error is reported only when the
        // model is not a success.
        BaseSearchView view = baseSearchPresenter.getView();
        if (view != null) {
            view.setLoading(uiModel.getInProgress());
        }
        if (uiModel.getSuccess()) {
            Search search = (Search) uiModel.getItems();
            if (search != null) {
                BaseSearchView view2 = baseSearchPresenter.getView();
                if (view2 != null) {
                    view2.onSearch(search);
                }
            }
        } else if (uiModel.getError() != null) {
            BaseSearchView view3 = baseSearchPresenter.getView();
            if (view3 != null) {
                view3.onError(uiModel.getError());
            }
        }
    }

    private final Observable<UiModel<Search>> searchResults(Observable<SearchQuery> queryEvents) {
        Observable<UiModel<Search>> observableCompose = queryEvents.compose(createSearchTransformer());
        Intrinsics.checkNotNullExpressionValue(observableCompose, "queryEvents.compose(getSearchTransformer())");
        return observableCompose;
    }

    private final ObservableTransformer<SearchQuery, UiModel<Search>> createSearchTransformer() {
        return new ObservableTransformer() {
            @Override
            public final ObservableSource apply(Observable observable) {
                return BaseSearchPresenter.createSearchTransformer$lambda$1(BaseSearchPresenter.this, observable);
            }
        };
    }

    private static final ObservableSource createSearchTransformer$lambda$1(final BaseSearchPresenter baseSearchPresenter, Observable it) {
        Intrinsics.checkNotNullParameter(baseSearchPresenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        final Function1 searchFunction = new QueryToSearchFunction(baseSearchPresenter);
        // distinctUntilChanged drops a query that equals the one just before it. debounce then
        // waits for 100 ms of quiet, so typing "a", "ab" and "abc" 50 ms apart searches only
        // "abc". switchMap disposes an older query's search once a newer one passes, so stale
        // results never reach the view. Results are observed on the Android main thread because
        // the view callbacks touch the UI.
        return it.distinctUntilChanged().debounce(100L, TimeUnit.MILLISECONDS).switchMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                return (ObservableSource) searchFunction.invoke(obj);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
