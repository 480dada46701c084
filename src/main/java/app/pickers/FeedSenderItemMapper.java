/*
 * Converts one page of feed sender search results into picker rows, one PickerItem per
 * FeedSenderResource, in input order. FeedSenderPickerPresenter applies it to each list the search
 * emits.
 */
package app.pickers;

import com.welleno.android.core.data.model.remote.search.FeedSenderResource;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeedSenderItemMapper extends Lambda<List<? extends DiffItem>> implements Function1<List<? extends FeedSenderResource>, List<? extends DiffItem>> {
    public static final FeedSenderItemMapper INSTANCE = new FeedSenderItemMapper();

    FeedSenderItemMapper() {
        super(1);
    }

    @Override
    public final List<DiffItem> invoke(List<? extends FeedSenderResource> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        Iterable iterable = (Iterable) list;
        // Presized to the input size; collectionSizeOrDefault uses 10 only for an iterable that is
        // not a Collection, and a List always is one. An empty page yields an empty list.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (FeedSenderResource from : (Iterable<FeedSenderResource>) iterable) {
            arrayList.add(PickerItem.Companion.from(from));
        }
        return (List) arrayList;
    }
}
