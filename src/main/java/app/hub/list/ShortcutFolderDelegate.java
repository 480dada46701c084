/*
 * Draws folders of type Shortcut as single-line generic list rows with a shortcut icon, a title
 * and a truncated subtitle. A tap is published to the shared relay as FolderClicked and a long
 * press as FolderSelected. The untyped overrides cast their arguments and pass them to the typed
 * versions.
 */
package app.hub.list;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.FolderType;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import app.editor.spans.ContextUtils;

import hub.FolderClick;
import hub.HubEvent;

import icons.FolderIconBinder;

import java.util.List;

import com.jakewharton.rxrelay2.PublishRelay;

public final class ShortcutFolderDelegate extends GenericItemAdapter {
    private final PublishRelay<HubEvent> clickRelay;

    /**
     * @param clickRelay subscribe to be informed when this view is interacted with.
     */
    public ShortcutFolderDelegate(PublishRelay<HubEvent> clickRelay) {
        this.clickRelay = clickRelay;
    }

    /**
     * Calls getFolderType directly on the folder item, so a folder entry must carry a non-null
     * folder item. Only the Shortcut type matches.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        return item instanceof HubItem.Folder
                && ((HubItem.Folder) item).getFolderItem().getFolderType() == FolderType.Shortcut;
    }

    /**
     * Payloads are ignored, so each bind redoes the whole row.
     */
    protected void onBindViewHolder(HubItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        HubItem.Folder folder = (HubItem.Folder) item;

        // Recycled rows are reset, their avatar cleared, and forced to a single line before this
        // item's content is bound.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().getIcon().clearAvatar();
        holder.getGenericListItem().setMultiline(false);

        // Uses the shortcut icon binder, not the folder icon binder used for Folder and Document
        // rows.
        FolderIconBinder.bindShortcutIcon(holder.getGenericListItem().getIcon(), folder.getFolderItem());

        holder.getGenericListItem().setTitle(folder.getFolderItem().displayName(), null);
        // Long subtitles are cut off with an ellipsis at the end. The biometrics drawable and the
        // interactive color are passed to the row along with the text.
        holder.getGenericListItem().setSubtitle(
                folder.getFolderItem().subtitle(ContextUtils.getContext(holder)), android.text.TextUtils.TruncateAt.END, null,
                R.drawable.ic_biometrics, R.color.interactive);
        // Unlike the Folder and Document delegates, the listeners go on the generic list item view
        // rather than itemView. Each bind replaces them.
        holder.getGenericListItem().setOnClickListener(view ->
                clickRelay.accept(
                        new HubEvent.FolderClicked(new FolderClick(((HubItem.Folder) item).getFolderItem()), null, 2, null)
                )
        );
        // Returning true consumes the long press, so no click event follows it.
        holder.getGenericListItem().setOnLongClickListener(view -> {
            clickRelay.accept(
                    new HubEvent.FolderSelected(((HubItem.Folder) item).getFolderItem())
            );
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
