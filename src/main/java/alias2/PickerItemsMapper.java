/*
 * Maps one search result, a list of aliases, to picker items for a single fetch event, and for a
 * new query puts the presenter's current-account item in front.
 */
package alias2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import alias.Alias;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import picker.model.PickerFetchUiEvent;
import kotlin.jvm.functions.Function1;

final class PickerItemsMapper implements Function1 {
  final PickerFetchUiEvent event;
  final AliasPickerPresenter presenter;

  PickerItemsMapper(PickerFetchUiEvent event, AliasPickerPresenter presenter) {
    this.event = event;
    this.presenter = presenter;
  }

  public final List<DiffItem> invoke(List<Alias> items) {
    List list;
    if (!event.isNewQuery()) {
      // Both branches convert each alias in order. The initial capacity is the list's size, or 10
      // when the input is not a Collection.
      list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (Alias alias : items) {
        list.add(PickerItem.Companion.from(alias));
      }
    } else {
      list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (Alias alias : items) {
        list.add(PickerItem.Companion.from(alias));
      }
      // the current account's item goes in front of the results
      PickerItem item = AliasPickerPresenter.pickerItemOf(presenter);
      // With no current account the results stay as they are. Otherwise a new list is built; for
      // example, aliases [A, B] become [account, A, B].
      if (item != null) {
        list = CollectionsKt.plus((Collection) CollectionsKt.listOf(item), list);
      }
    }
    return list;
  }

  @Override
  public Object invoke(Object items) {
    // A bridge for callers that use the raw Function1 interface, such as the presenter; it casts
    // the emitted value to a list of aliases.
    return invoke((List<Alias>) items);
  }
}
