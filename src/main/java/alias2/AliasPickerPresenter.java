/*
 * Supplies the alias picker with items. Each fetch event starts an alias search through the sync
 * manager, and PickerItemsMapper turns each emitted list into picker items. On a new query the
 * mapper asks the presenter, through pickerItemOf, for an item built from the current account,
 * which is created on first use and then reused.
 */
package alias2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.sync.SyncManager;

import io.reactivex.Flowable;

import java.util.List;

import picker.model.PickerFetchUiEvent;
import app.picker3.DiffItemsPresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class AliasPickerPresenter extends DiffItemsPresenter {
  private final Lazy pickerItem;

  public AliasPickerPresenter(SyncManager dataManager) {
    super(dataManager);
    // The factory runs at most once, on the first getValue call. Its result is then kept, and this
    // holds even when it is null.
    pickerItem = LazyKt.lazy(new CurrentAccountItemFactory(dataManager));
  }

  @Override
  public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent) {
    // The new-query flag goes to the search and also to the mapper, which uses it to decide
    // whether to put the current-account item first.
    Flowable flowable = getDataManager().searchAliases(
        pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery());
    Function1 mapper = new PickerItemsMapper(pickerFetchUiEvent, this);
    return flowable.map(items -> mapper.invoke(items));
  }

  // Gives PickerItemsMapper access to the lazily built current-account item.
  public static final PickerItem pickerItemOf(AliasPickerPresenter presenter) {
    return presenter.getPickerItem();
  }

  private final PickerItem getPickerItem() {
    return (PickerItem) pickerItem.getValue();
  }
}
