/*
 * Receiver of Search values; SearchStateHolder.subscribe calls it for each emission.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.Search;

public interface SearchUpdatable {
    void onSearch(Search search);
}
