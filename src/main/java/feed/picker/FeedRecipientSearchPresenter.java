/*
 * Turns recipient search results from SyncManager into picker rows. buildItems forwards the
 * picker's query, its new-query flag and a separately stored searchQuery to the data layer. It
 * then maps every emitted result list through toPickerItems. Each result becomes exactly one row,
 * so the output keeps the input's size and order.
 */
package feed.picker;

import app.picker3.DiffItemsPresenter;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchGroup;
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem;
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchUser;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import picker.model.PickerFetchUiEvent;

public final class FeedRecipientSearchPresenter extends DiffItemsPresenter {
    /**
     * Set through setSearchQuery and sent with each later fetch; null until it is set.
     */
    private String searchQuery;

    @Inject
    public FeedRecipientSearchPresenter(SyncManager dataManager) {
        super(dataManager);
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        // Java generics are invariant, so the raw List cast is what lets a List<PickerItem> be
        // emitted as List<DiffItem>. The elements themselves are not converted.
        return getDataManager().searchRecipients(
                pickerFetchUiEvent.getQuery(),
                pickerFetchUiEvent.isNewQuery(),
                searchQuery
        )
                .map(search -> (List<DiffItem>) (List) toPickerItems(search));
    }

    public final List<PickerItem> toPickerItems(List<FeedRecipientSearchItem> search) {
        List<PickerItem> items = new ArrayList<>(search.size());
        for (FeedRecipientSearchItem item : search) {
            FeedRecipientSearchUser user = item.getUser();
            FeedRecipientSearchGroup group = item.getGroup();
            // When an item carries both a user and a group, the user wins.
            if (user != null) {
                items.add(PickerItem.Companion.from(user));
            } else if (group != null) {
                items.add(PickerItem.Companion.from(group));
            } else {
                // Placeholder item with default values for everything but the id
                items.add(new PickerItem("id", "", "", "", "", false, false, false, false, null, true, false,
                        null, null, null));
            }
        }
        return items;
    }

    public final void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }
}
