/*
 * Turns one page of group search results into picker rows, one PickerItem per GroupDataResource,
 * in input order. It implements the raw Function1, so callers go through the Object overload,
 * which casts to List before the typed invoke.
 */
package app.pickers;

import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GroupPickerItemMapper extends Lambda implements Function1 {
    public static final GroupPickerItemMapper INSTANCE = new GroupPickerItemMapper();

    GroupPickerItemMapper() {
        super(1);
    }

    public final List<DiffItem> invoke(List<GroupDataResource> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        Iterable<GroupDataResource> iterable = list;
        // Presized to the input size; an empty page yields an empty list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (GroupDataResource from : iterable) {
            arrayList.add(PickerItem.Companion.from(from));
        }
        return (List) arrayList;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
