/*
 * Shared stateless function that converts a list of Conversation into picker items, one per
 * conversation, in the same order.
 */
package app.chat.picker;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.conversation.Conversation;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class PickerItemMapper extends Lambda implements Function1 {
    public static final PickerItemMapper INSTANCE = new PickerItemMapper();

    PickerItemMapper() {
        super(1);
    }

    public final List<DiffItem> invoke(List<Conversation> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable<Conversation> iterable = it;
        // Presized to the list's size, or to 10 when given an iterable that is not a Collection;
        // an empty input yields an empty list.
        ArrayList<DiffItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Conversation item : iterable) {
            arrayList.add(PickerItem.Companion.from(item));
        }
        return arrayList;
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point reached through Function1; an argument that is not a List fails the
        // cast.
        return invoke((List) o);
    }
}
