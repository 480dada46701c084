/*
 * Backs the recent-search panel: it keeps the query history in SyncManager and feeds inbox
 * conversations to a RecentSearchView. subscribeToQueries composes an incoming query stream
 * through createSearchTransformer, which flatMaps each query to SearchQueryMapper's publisher and
 * switches delivery to the main thread. handleSearchResult then routes each UiModel to the view.
 * Only one such subscription is live at a time, because each call clears the previous one first.
 * History is read by loadRecentQueries and written by saveRecentQuery, both directly through
 * dataManager.
 */
package com.welleno.android.ui.search.recent;

import com.welleno.android.core.data.model.ui.InboxItem.Conversation;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

import java.util.Collection;
import java.util.List;

public final class RecentSearchPresenter extends BasePresenter<RecentSearchView> {
    /**
     * Holds the active query subscription; subscribeToQueries clears it and then refills it.
     */
    private CompositeDisposable subscriptions;

    @NotNull
    private final SyncManager dataManager;

    public RecentSearchPresenter(@NotNull SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.subscriptions = new CompositeDisposable();
    }

    private static final Publisher applySearchTransform(RecentSearchPresenter recentSearchPresenter, Flowable flowable) {
        Intrinsics.checkNotNullParameter(recentSearchPresenter, "this$0");
        Intrinsics.checkNotNullParameter(flowable, "it");
        Function1 mapper = new SearchQueryMapper(recentSearchPresenter);
        // flatMap merges the publishers of all queries, so results of an earlier query can still
        // arrive after a later one starts; observeOn moves the view updates onto the Android main
        // thread.
        return flowable.flatMap(o -> mapQuery(mapper, o))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static final Publisher mapQuery(Function1 function1, Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (Publisher) function1.invoke(o);
    }

    private static final void handleSearchResult(RecentSearchPresenter recentSearchPresenter, UiModel uiModel) {
        Intrinsics.checkNotNullParameter(recentSearchPresenter, "this$0");
        // A successful model with non-null items goes to showRecentContacts. Otherwise, a model
        // carrying an error goes to onError, and any other model is dropped. A null view also
        // drops the result.
        if(uiModel.getSuccess()) {
            List mutableList = (List) uiModel.getItems();
            if(mutableList != null) {
                RecentSearchView view = (RecentSearchView) recentSearchPresenter.getView();
                if(view != null) {
                    view.showRecentContacts(mutableList);
                }
            }
        } else if(uiModel.getError() != null) {
            RecentSearchView view2 = (RecentSearchView) recentSearchPresenter.getView();
            if(view2 != null) {
                view2.onError(uiModel.getError());
            }
        }
    }

    public final void saveRecentQuery(final String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Keeps the last nine stored queries and appends the new one unless it equals the newest,
        // so history never exceeds ten. With twelve stored, q4 to q12 remain: saving "x" stores
        // ten, and saving "q12" again stores nine. An empty history always takes the query.
        final List mutableList = CollectionsKt.toMutableList((Collection) CollectionsKt.toList((Iterable) CollectionsKt.takeLast((List) this.dataManager.getRecentSearches(), 9)));
        if(mutableList.isEmpty() || !Intrinsics.areEqual(query, mutableList.get(mutableList.size() - 1))) {
            mutableList.add(query);
        }
        this.dataManager.setRecentSearches(CollectionsKt.toList(mutableList));
    }

    public final void loadRecentQueries() {
        RecentSearchView view = (RecentSearchView) getView();
        if(view != null) {
            view.showRecentQueries(this.dataManager.getRecentSearches());
        }
    }

    public final void subscribeToQueries(Flowable<String> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // When the presenter is not ready, the events are never subscribed and nothing is loaded.
        if(!isReady()) {
            return;
        }
        // Disposing the old subscription first stops a second call from running two streams into
        // the same view.
        this.subscriptions.clear();
        this.subscriptions.add(applySearchTransformer(events).subscribe(createResultConsumer()));
    }

    private Flowable<UiModel<List<Conversation>>> applySearchTransformer(Flowable<String> events) {
        Flowable<UiModel<List<Conversation>>> compose = events.compose(createSearchTransformer());
        Intrinsics.checkNotNullExpressionValue(compose, "events.compose(getChatTransformer())");
        return compose;
    }

    private FlowableTransformer<String, UiModel<List<Conversation>>> createSearchTransformer() {
        RecentSearchPresenter presenter = this;
        return flowable -> applySearchTransform(presenter, flowable);
    }

    private Consumer<UiModel<List<Conversation>>> createResultConsumer() {
        RecentSearchPresenter presenter = this;
        return uiModel -> handleSearchResult(presenter, uiModel);
    }

    public static final /* synthetic */ SyncManager access$getDataManager$p(RecentSearchPresenter $rcv) {
        return $rcv.dataManager;
    }
}
