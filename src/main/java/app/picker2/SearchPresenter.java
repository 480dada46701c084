/*
 * Supplies picker items for searches. Each fetch event becomes a contact search on the
 * SyncManager, and every emitted contact list is mapped to picker items by ContactToPickerMapper.
 * The organisation id is held lazily and is not fetched until first read.
 */
package app.picker2;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import app.sync.SyncManager;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import picker.model.PickerFetchUiEvent;

import app.picker3.DiffItemsPresenter;

public final class SearchPresenter extends DiffItemsPresenter {

  private final Lazy organisationName;

  public SearchPresenter(SyncManager dataManager) {
    super(dataManager);
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.organisationName = LazyKt.lazy(new OrganisationNameProvider(dataManager));
  }

  /**
   * Applies the mapper to one emitted contact list and casts the result to List.
   */
  private static List mapItems(Function1 tmp, Object index) {
    Intrinsics.checkNotNullParameter(tmp, "$tmp0");
    return (List) tmp.invoke(index);
  }

  @Override
  public Flowable<List<DiffItem>> buildItems(PickerFetchUiEvent pickerFetchUiEvent)
  {
    Intrinsics.checkNotNullParameter(pickerFetchUiEvent, "pickerFetchUiEvent");
    // Passes the query text and the new-query flag from the event straight to searchContacts.
    Flowable contacts = getDataManager().searchContacts(pickerFetchUiEvent.getQuery(), pickerFetchUiEvent.isNewQuery());
    Function1 tmp = ContactToPickerMapper.INSTANCE;
    Flowable<List<DiffItem>> map = contacts.map(index -> mapItems(tmp, index));
    Intrinsics.checkNotNullExpressionValue(map, "dataManager.searchOrgani…{ PickerItem.from(it) } }");
    return map;
  }
}
