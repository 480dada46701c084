/*
 * Turns each picker fetch event into a department search limited to the current organisation, and
 * converts every list the search emits into picker rows.
 */
package department;

import app.picker3.DiffItemsPresenter;
import app.sync.SyncManager;
import com.welleno.android.core.data.model.remote.search.DepartmentResource;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.List;
import picker.model.PickerFetchUiEvent;

/**
 * Searches the departments of the user's organisation for {@link ChooseDepartmentFragment}.
 */
public final class DepartmentSearchPresenter extends DiffItemsPresenter {

    public DepartmentSearchPresenter(SyncManager dataManager) {
        super(dataManager);
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent event) {
        // The query and isNewQuery are passed through unchanged; this presenter keeps no paging
        // state of its own.
        return getDataManager().searchDepartments(event.getQuery(), getDataManager().getOrganisationId(), event.isNewQuery())
                .map(resources -> {
                    // Sized to the result count. An empty result yields an empty list, and rows
                    // keep the order of the resources.
                    List<DiffItem> items = new ArrayList<>(resources.size());
                    for (DepartmentResource resource : resources) {
                        items.add(PickerItem.Companion.from(resource));
                    }
                    return items;
                });
    }
}
