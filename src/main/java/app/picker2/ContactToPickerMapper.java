/*
 * Converts a list of directory contacts into picker diff items, one PickerItem per contact in
 * input order. A single shared instance is applied by SearchPresenter to each emitted batch of
 * search results.
 */
package app.picker2;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContactToPickerMapper extends Lambda implements Function1 {
  public static final ContactToPickerMapper INSTANCE = new ContactToPickerMapper();

  ContactToPickerMapper() {
    super(1);
  }

  public final List<DiffItem> invoke(List<DirectoryItem.ContactItem> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    List<DirectoryItem.ContactItem> list = it;
    // Presizes the result to the input size; the default of 10 applies only to non-Collection
    // inputs, which a List never is.
    ArrayList<DiffItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));

    for (DirectoryItem.ContactItem item : list) {
      arrayList.add(PickerItem.Companion.from(item));
    }
    return arrayList;
  }

  @Override
  public Object invoke(Object o) {
    // Untyped Function1 entry point; it casts the argument to List, so any other argument type
    // fails with ClassCastException.
    return invoke((List) o);
  }
}
