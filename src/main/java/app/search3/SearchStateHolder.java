package app.search3;

import b3.c_2;

import ci.w_2;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.core.data.model.ui.search.SearchMapper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.collections.l_2;
import app.collections.m_2;

/**
 * Holds the latest Search and pushes each new value to subscribers. It starts at
 * SearchMapper.empty().
 */
public final class SearchStateHolder {
    private Search search = SearchMapper.empty();
    private c_2<Search> searchSubject;

    public SearchStateHolder() {
        c_2<Search> subject = c_2.e();
        l_2.e(subject, "create<Search>()");
        this.searchSubject = subject;
    }

    private static final void dispatch(ni.l_2 callback, Object o) {
        l_2.f(callback, "$tmp0");
        callback.invoke(o);
    }

    /**
     * The subject is swapped before the empty search is set. Earlier subscribers stay on the old
     * subject, so they get neither the empty value nor any later one.
     */
    public final void reset() {
        c_2<Search> subject = c_2.e();
        l_2.e(subject, "create()");
        this.searchSubject = subject;
        setSearch(SearchMapper.empty());
    }

    // Emits the current search first, then every later update.
    public final Disposable subscribe(SearchUpdatable searchUpdatable) {
        l_2.f(searchUpdatable, "searchUpdatable");
        // startWith takes the value held at this call, not one set after subscribing.
        Observable<Search> observable = searchSubject.startWith(search);
        final ni.l_2 callback = new SearchStateHolder.OnSearchCallback(searchUpdatable);
        Disposable disposable = observable.subscribe(o -> dispatch(callback, o));
        l_2.e(disposable, "searchUpdatable: SearchU\u2026hUpdatable.onSearch(it) }");
        return disposable;
    }

    public final void setSearch(Search value) {
        l_2.f(value, "value");
        // Written before emitting, so a subscriber calling getSearch() inside onSearch already
        // sees the new value.
        this.search = value;
        searchSubject.accept(value);
    }

    public final Search getSearch() {
        return search;
    }

    static final class OnSearchCallback extends m_2 implements ni.l_2 {
        final SearchUpdatable searchUpdatable;

        OnSearchCallback(SearchUpdatable searchUpdatable) {
            super(1);
            this.searchUpdatable = searchUpdatable;
        }

        public final void dispatchSearch(Search search) {
            SearchUpdatable searchUpdatable = this.searchUpdatable;
            l_2.e(search, "it");
            searchUpdatable.onSearch(search);
        }

        @Override
        public Object invoke(Object o) {
            dispatchSearch((Search) o);
            return w_2.a;
        }
    }
}
