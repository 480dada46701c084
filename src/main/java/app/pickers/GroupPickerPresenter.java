/*
 * Supplies the group column of the feed filter picker. buildItems searches groups with the fetch
 * event's query and new-query flag, then maps each emitted page to DiffItem rows through
 * GroupPickerItemMapper. It matches FeedSenderPickerPresenter except for the search call and the
 * mapper.
 */
package app.pickers;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.picker3.DiffItemsPresenter;

import picker.model.PickerFetchUiEvent;

import app.sync.SyncManager;

public final class GroupPickerPresenter extends DiffItemsPresenter {
    private SyncManager dataManager;

    public GroupPickerPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    private static final List toItems(Function1 mapper, Object o) {
        return (List) mapper.invoke(o);
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Intrinsics.checkNotNullParameter(pickerFetchUiEvent, "pickerFetchUiEvent");
        // A failing search reaches the subscriber as an error; no fallback list is emitted here.
        Flowable items = getDataManager().searchGroups(pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery()).map(o -> toItems(GroupPickerItemMapper.INSTANCE, o));
        Intrinsics.checkNotNullExpressionValue(items, "dataManager.searchGroups…{ PickerItem.from(it) } }");
        return items;
    }
}
