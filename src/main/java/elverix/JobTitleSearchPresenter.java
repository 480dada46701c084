/*
 * Turns picker fetch events into job-title search results for the picker. Each event's query and
 * new-query flag, plus the organisation id read once from the data manager, go to searchJobTitles.
 * Each emitted list of resources is converted, in order, into picker items.
 */
package elverix;

import com.welleno.android.core.data.model.remote.search.JobTitleResource;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import app.sync.SyncManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import picker.model.PickerFetchUiEvent;
import app.picker3.DiffItemsPresenter;

public final class JobTitleSearchPresenter extends DiffItemsPresenter {

    private final Lazy searchTitle;

    public JobTitleSearchPresenter(final SyncManager dataManager) {
        super(dataManager);
        // Lazy, so getOrganisationId is called on the first getSearchTitle call and the value is
        // reused afterwards.
        this.searchTitle = LazyKt.lazy(new SearchTitleProvider(dataManager));
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Flowable<List<JobTitleResource>> titles = getDataManager().searchJobTitles(pickerFetchUiEvent.getQuery(), getSearchTitle(), pickerFetchUiEvent.isNewQuery());

        Flowable<List<DiffItem>> items = titles.map(it -> {
            final List<JobTitleResource> jobTitles = it;
            // collectionSizeOrDefault uses the list's size as the capacity, or 10 when the input
            // is not a Collection.
            final ArrayList<DiffItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jobTitles, 10));
            for (final JobTitleResource title : jobTitles) {
                // One picker item per resource, so an empty result yields an empty list.
                final DiffItem diffItem = PickerItem.Companion.from(title);
                list.add(diffItem);
            }
            return list;
        });
        return items;
    }

    public final String getSearchTitle() {
        return (String) searchTitle.getValue();
    }

    private static final class SearchTitleProvider implements Function0<String> {

        final SyncManager $dataManager;

        SearchTitleProvider(SyncManager $dataManager) {
            this.$dataManager = $dataManager;
        }

        @Override
        public final String invoke() {
            String result = this.$dataManager.getOrganisationId();
            return result;
        }
    }
}
