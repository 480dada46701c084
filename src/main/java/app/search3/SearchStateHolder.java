/*
 * Holds the current Search and broadcasts each change through a relay. setSearch first stores the
 * value and then emits it. subscribe replays the stored value before live updates, so a new
 * listener starts from the current state. reset swaps in a fresh relay, so listeners subscribed
 * before it get no further updates, and it then stores the empty search.
 */
package app.search3;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.search.SearchMapper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SearchStateHolder {
    private Search search = SearchMapper.empty();
    /**
     * Not final because reset replaces it.
     */
    private PublishRelay<Search> searchSubject;

    public SearchStateHolder() {
        PublishRelay<Search> subject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Search>()");
        this.searchSubject = subject;
    }

    private static final void dispatch(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    public final void reset() {
        PublishRelay<Search> subject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        // The relay is replaced before setSearch, so the empty search goes to the new relay and no
        // earlier listener receives it.
        this.searchSubject = subject;
        setSearch(SearchMapper.empty());
    }

    // Emits the current search first, then every later update.
    public final Disposable subscribe(SearchUpdatable searchUpdatable) {
        Intrinsics.checkNotNullParameter(searchUpdatable, "searchUpdatable");
        // startWith captures the value held at subscribe time, not at emission time.
        Observable<Search> observable = searchSubject.startWith(search);
        final Function1 callback = new SearchStateHolder.OnSearchCallback(searchUpdatable);
        // No scheduler is given, so onSearch runs synchronously on the thread that calls
        // setSearch.
        Disposable disposable = observable.subscribe(o -> dispatch(callback, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "searchUpdatable: SearchU\u2026hUpdatable.onSearch(it) }");
        return disposable;
    }

    public final void setSearch(Search value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Storing before emitting means a listener that reads getSearch inside onSearch sees the
        // new value.
        this.search = value;
        searchSubject.accept(value);
    }

    public final Search getSearch() {
        return search;
    }

    /**
     * Adapts a SearchUpdatable to Function1: invoke casts its argument to Search, forwards it to
     * onSearch and returns Unit.
     */
    static final class OnSearchCallback extends Lambda implements Function1 {
        final SearchUpdatable searchUpdatable;

        OnSearchCallback(SearchUpdatable searchUpdatable) {
            super(1);
            this.searchUpdatable = searchUpdatable;
        }

        public final void dispatchSearch(Search search) {
            SearchUpdatable searchUpdatable = this.searchUpdatable;
            Intrinsics.checkNotNullExpressionValue(search, "it");
            searchUpdatable.onSearch(search);
        }

        @Override
        public Object invoke(Object o) {
            dispatchSearch((Search) o);
            return Unit.INSTANCE;
        }
    }
}
