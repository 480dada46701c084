/*
 * Callbacks a search screen gets: a loading flag, a failure, and each new Search value.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.Search;
import com.welleno.android.ui.base.BaseView;

public interface BaseSearchView extends BaseView {
    void setLoading(boolean isLoading);

    void onError(Throwable throwable);

    void onSearch(Search search);
}
