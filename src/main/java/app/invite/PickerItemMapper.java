/*
 * Singleton function that converts a list of directory contact items into picker items, one for
 * each and in the same order; SearchPresenter maps every search result through it.
 */
package app.invite;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class PickerItemMapper extends Lambda implements Function1 {
    public final static PickerItemMapper INSTANCE = new PickerItemMapper();
    PickerItemMapper() {
        super(1);
    }

    public final List<DiffItem> invoke(List<DirectoryItem.ContactItem> contactItems) {
        Intrinsics.checkNotNullParameter(contactItems, "it");

        // Presized to the input count; an empty input gives an empty list.
        ArrayList<DiffItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactItems, 10));

        for (DirectoryItem.ContactItem item : contactItems) {
            destination.add(PickerItem.Companion.from(item));
        }

        return destination;
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry used through Function1; an argument that is not a List throws
        // ClassCastException.
        return invoke((List) o);
    }

}
