/*
 * Supplies the add-member picker with search results. buildItems asks SyncManager.searchAddUsers
 * for users matching the query within the group given to setGroupId, then turns each contact into
 * a PickerItem. If setGroupId has not been called, the search runs with a null group id.
 */
package app.addmember;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import app.sync.SyncManager;
import io.reactivex.Flowable;
import picker.model.PickerFetchUiEvent;
import app.picker3.DiffItemsPresenter;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

public final class SearchPresenter extends DiffItemsPresenter {
    private String groupId;
    /**
     * Calls dataManager.getOrganisationId on its first value access and caches the result
     * afterwards.
     */
    private final Lazy<String> userIdProvider;

    public SearchPresenter(SyncManager dataManager) {
        super(dataManager);
        userIdProvider = LazyKt.lazy(() -> dataManager.getOrganisationId());
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {

        return getDataManager()
            .searchAddUsers(
                pickerFetchUiEvent.getQuery(),
                groupId,
                pickerFetchUiEvent.isNewQuery()
            )
            .map(contactList -> {
                // Keeps the contact order one to one, so three contacts give three picker items
                // and an empty result gives an empty list.
                List<DirectoryItem.ContactItem> contacts = (List<DirectoryItem.ContactItem>) contactList;
                List<DiffItem> items = new ArrayList<>(contacts.size());
                for (DirectoryItem.ContactItem item : contacts) {
                    items.add(PickerItem.Companion.from(item));
                }
                return items;
            });
    }
}
