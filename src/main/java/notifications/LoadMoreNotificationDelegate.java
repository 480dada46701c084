/*
 * Claims the load-more row in the notification list: isForViewType forwards to w, which matches
 * when the element at the given position is a LoadMoreItem.
 */
package notifications;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import java.util.List;

import adapters2.BindingItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreNotificationDelegate extends BindingItemAdapter {

    protected boolean w(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        // Like the other notification delegates, reads the list at position rather than the item
        // argument.
        return items.get(position) instanceof NotificationItem.LoadMoreItem;
    }

    @Override
    protected boolean isForViewType(Object o, List list, int position) {
        return w((DiffItem) o, list, position);
    }
}
