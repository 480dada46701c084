/*
 * Row delegate for folder entries in a feed list: it claims FeedItem.FolderRowItem and binds the
 * generic list row from the item's FolderItem, with the folder icon, display name, a fixed
 * subtitle text plus the folder's subtitle drawable, and an unread dot. A tap passes that
 * FolderItem to the click callback given at construction.
 */
package app.home.items;

import android.view.View;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import kotlin.jvm.internal.Intrinsics;
import app.feed.FeedItem;
import icons.FolderIconBinder;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class FolderItemDelegate extends GenericItemAdapter<FeedItem.FolderRowItem> {
    private final Function1<FolderItem, Unit> onClick;

    public FolderItemDelegate(Function1<? super FolderItem, Unit> click) {
        Intrinsics.checkNotNullParameter(click, "click");
        // The wildcard-typed callback is stored as Function1<FolderItem, Unit>; a callback that
        // accepts any supertype of FolderItem can still take the folder.
        this.onClick = (Function1<FolderItem, Unit>) click;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof FeedItem.FolderRowItem;
    }

    @Override
    protected void onBindViewHolder(final FeedItem.FolderRowItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Called before every setter below, so this item's values are applied after whatever reset
        // clears, not before it.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().setMultiline(false);
        FolderIconBinder.bind(holder.getGenericListItem().getIcon(), item.getFolder());
        holder.getGenericListItem().setTitle(item.getFolder().displayName(), null);
        // The lambda captures this item, so a recycled row reports the folder it currently shows.
        holder.getGenericListItem().setOnClickListener(view -> onFolderClicked(this, item, view));
        holder.getGenericListItem().setSubtitle(R.string.mandatory_read_subtitle, R.color.text_secondary, item.getFolder().subtitleDrawable());
        // Unread dot at the end of the row; no click listener or shape of its own
        holder.getGenericListItem().addRightIcon(R.drawable.unread_dot, R.color.highlight_mode_exempt, null, R.dimen.unread_dot_size, null);
    }

    /**
     * Listener target; v is ignored and only the captured item's folder is passed on.
     */
    private static final void onFolderClicked(FolderItemDelegate this$0, FeedItem.FolderRowItem $item, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($item, "$item");
        this$0.onClick.invoke($item.getFolder());
    }
}
