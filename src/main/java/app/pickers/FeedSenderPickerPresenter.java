package app.pickers;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import io.reactivex.Flowable;

import java.util.List;

import app.collections.Intrinsics;

import app.function.Function1;

import app.picker3.DiffItemsPresenter;

import picker.model.PickerFetchUiEvent;

import app.sync.DataManager;

/**
 * Picker source that searches feed senders and shows each one as a PickerItem.
 */
public final class FeedSenderPickerPresenter extends DiffItemsPresenter {
    private DataManager dataManager;

    public FeedSenderPickerPresenter(DataManager dataManager) {
        super(dataManager);
        Intrinsics.f(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    private static final List toItems(Function1 mapper, Object o) {
        return (List) mapper.invoke(o);
    }

    @Override
    public DataManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
        Intrinsics.f(pickerFetchUiEvent, "pickerFetchUiEvent");
        Flowable items = getDataManager().searchFeedSenders(pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery()).Q(o -> toItems(FeedSenderItemMapper.INSTANCE, o));
        Intrinsics.e(items, "dataManager.searchFeedSe…)\n            }\n        }");
        return items;
    }
}
