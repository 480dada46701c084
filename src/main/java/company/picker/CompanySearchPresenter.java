/*
 * Turns a picker fetch event into a stream of picker rows. The event's query and new-query flag,
 * together with a lazily read organisation id, go to the sync manager's company search. Each list
 * of CompanyResource that the search emits is then mapped, in order, into PickerItem rows. The
 * value behind getCompanyName comes from getOrganisationId, not from any company's name.
 */
package company.picker;

import kotlin.LazyKt;
import com.welleno.android.core.data.model.remote.search.CompanyResource;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import app.sync.SyncManager;
import kotlin.collections.CollectionsKt;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.List;
import picker.model.PickerFetchUiEvent;
import app.picker3.DiffItemsPresenter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Presenter that searches companies for {@link ChooseCompanyFragment}.
 */
public final class CompanySearchPresenter extends DiffItemsPresenter {

    private final Lazy companyName;

    public CompanySearchPresenter(SyncManager dataManager) {
        super(dataManager);
        // Kotlin's lazy defers getOrganisationId until the first getCompanyName call and caches
        // that result for every later call, so the id is read at most once per presenter.
        companyName = LazyKt.lazy(() -> dataManager.getOrganisationId());
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        // Each list the search Flowable emits becomes one list of rows; the new-query flag is
        // passed through unchanged for the search to interpret.
        return getDataManager().searchCompanies(pickerFetchUiEvent.getQuery(), getCompanyName(), pickerFetchUiEvent.isNewQuery())
                .map(resources -> CompanyItemMapper.INSTANCE.invoke((List<CompanyResource>) resources));
    }

    public final String getCompanyName() {
        return (String) companyName.getValue();
    }

    static final class CompanyItemMapper extends Lambda<List<DiffItem>>
            implements Function1<List<CompanyResource>, List<DiffItem>> {

        public static final CompanyItemMapper INSTANCE = new CompanyItemMapper();

        @Override
        public List<DiffItem> invoke(List<CompanyResource> it) {
            // Because the input is a List, and so a Collection, the initial capacity is its size;
            // the default of 10 would apply only to a non-collection Iterable. An empty input
            // yields an empty list.
            ArrayList<DiffItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
            for (CompanyResource resource : it) {
                list.add(PickerItem.Companion.from(resource));
            }
            return list;
        }

        CompanyItemMapper() {
            // Arity 1 matches the single argument that invoke takes.
            super(1);
        }
    }

}
