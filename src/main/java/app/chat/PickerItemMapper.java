/*
 * Kotlin function of arity 1 that turns a list of contacts into PickerItem rows, one per contact
 * in the same order. An empty input gives an empty list.
 */
package app.chat;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

final class PickerItemMapper extends Lambda implements Function1 {
    public static final PickerItemMapper INSTANCE = new PickerItemMapper();

    public final List<DiffItem> invoke(List<DirectoryItem.ContactItem> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable<DirectoryItem.ContactItem> iterable = it;
        // collectionSizeOrDefault uses the real size for collections and 10 otherwise, so 3
        // contacts size the list to 3.
        ArrayList<DiffItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DirectoryItem.ContactItem item : iterable) {
            list.add(PickerItem.Companion.from(item));
        }
        return list;
    }

    PickerItemMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((List) obj);
    }
}
