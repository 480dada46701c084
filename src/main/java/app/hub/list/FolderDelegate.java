/*
 * Draws folders of type Folder as single-line generic list rows with a folder icon, a title and a
 * trailing chevron. A tap is published to the shared relay as FolderClicked and a long press as
 * FolderSelected. The untyped overrides cast their arguments and pass them to the typed versions.
 */
package app.hub.list;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.FolderType;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import hub.FolderClick;
import hub.HubEvent;

import icons.FolderIconBinder;

import java.util.List;

import com.jakewharton.rxrelay2.PublishRelay;

public final class FolderDelegate extends GenericItemAdapter {
    private final PublishRelay<HubEvent> clickRelay;

    /**
     * @param clickRelay subscribe to be informed when this view is interacted with.
     */
    public FolderDelegate(PublishRelay<HubEvent> clickRelay) {
        this.clickRelay = clickRelay;
    }

    /**
     * Calls getFolderType directly on the folder item, so a Folder entry must carry a non-null
     * folder item.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.Folder
                && ((HubItem.Folder) item).getFolderItem().getFolderType() == FolderType.Folder;
    }

    protected void onBindViewHolder(HubItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        HubItem.Folder folder = (HubItem.Folder) item;

        // Recycled rows are reset, their avatar cleared, and forced to a single line before this
        // item's content is bound.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().getIcon().clearAvatar();
        holder.getGenericListItem().setMultiline(false);

        FolderIconBinder.bindFolderIcon(holder.getGenericListItem().getIcon(), folder.getFolderItem());

        holder.getGenericListItem().setTitle(folder.getFolderItem().displayName(), null);
        // The chevron is added on every bind, after the reset above, and uses the secondary text
        // color.
        holder.getGenericListItem().addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp,
                R.color.text_secondary, null, null, null);
        // The tap listener on itemView is replaced on each bind. It builds a new FolderClick from
        // the folder item each time.
        holder.itemView.setOnClickListener(view ->
                clickRelay.accept(new HubEvent.FolderClicked(new FolderClick(((HubItem.Folder) item).getFolderItem()), null, 2, null))
        );
        // Returning true consumes the long press, so no click event follows it.
        holder.itemView.setOnLongClickListener(view -> {
            clickRelay.accept(new HubEvent.FolderSelected(((HubItem.Folder) item).getFolderItem()));
            return true;
        });
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The holder must be a GenericItemAdapter.GenericViewHolder.
        onBindViewHolder((HubItem) item, (GenericItemAdapter.GenericViewHolder) holder, payloads);
    }
}
