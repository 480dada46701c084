/*
 * Draws Document and ServiceDocument folders as generic list rows with a folder icon, a title and
 * a truncated subtitle. A tap is published to the shared relay as FolderClicked and a long press
 * as FolderSelected. The untyped overrides cast their arguments and pass them to the typed
 * isForViewType and onBindViewHolder. The class also implements AttachmentRenderer, and both of
 * its methods simply forward to that interface's default implementations.
 */
package app.hub.list;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.folder.FolderType;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import app.editor.spans.ContextUtils;

import hub.FolderClick;
import hub.HubEvent;

import icons.FolderIconBinder;

import java.util.List;

import com.jakewharton.rxrelay2.PublishRelay;

public final class DocumentFolderDelegate extends GenericItemAdapter implements AttachmentRenderer {
    private final PublishRelay<HubEvent> clickRelay;

    /**
     * @param clickRelay subscribe to be informed when this view is interacted with.
     */
    public DocumentFolderDelegate(PublishRelay<HubEvent> clickRelay) {
        this.clickRelay = clickRelay;
    }

    /**
     * Null-tolerant: a non-folder item, or a folder whose folder item is null, leaves type null,
     * so the method returns false instead of throwing.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        FolderType type = null;
        HubItem.Folder folder = item instanceof HubItem.Folder ? (HubItem.Folder) item : null;
        if (folder != null) {
            FolderItem folderItem = folder.getFolderItem();
            if (folderItem != null) {
                type = folderItem.getFolderType();
            }
        }
        return type == FolderType.Document || type == FolderType.ServiceDocument;
    }

    protected void onBindViewHolder(HubItem item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {
        HubItem.Folder folder = (HubItem.Folder) item;

        // A recycled row may still hold another item's state. It is reset and its avatar cleared
        // before the new content goes in, and it is forced to a single line.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().getIcon().clearAvatar();
        holder.getGenericListItem().setMultiline(false);

        FolderIconBinder.bindFolderIcon(holder.getGenericListItem().getIcon(), folder.getFolderItem());

        holder.getGenericListItem().setTitle(folder.getFolderItem().displayName(), null);
        // Long subtitles are cut off with an ellipsis at the end. The biometrics drawable and the
        // interactive color are passed to the row along with the text.
        holder.getGenericListItem().setSubtitle(
                folder.getFolderItem().subtitle(ContextUtils.getContext(holder)), android.text.TextUtils.TruncateAt.END, null,
                R.drawable.ic_biometrics, R.color.interactive);
        // The lambda casts the captured item again to get the folder item. Each tap creates a new
        // FolderClick, and the listener replaces the one from any earlier bind.
        holder.itemView.setOnClickListener(view ->
                clickRelay.accept(
                        new HubEvent.FolderClicked(new FolderClick(((HubItem.Folder) item).getFolderItem()), null, 2, null)
                )
        );
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.itemView.setOnLongClickListener(view -> {
            clickRelay.accept(
                    new HubEvent.FolderSelected(((HubItem.Folder) item).getFolderItem())
            );
            return true;
        });
    }

    @Override
    public void setAttachmentSizeText(TextView view, Boolean state, String label, Long value, boolean enabled) {
        // Forwards to the interface's default implementation without changing any argument.
        AttachmentRenderer.DefaultImpls.setAttachmentSizeText(this, view, state, label, value, enabled);
    }

    @Override
    public void setIconImage(android.widget.ImageView imageView, String fileName) {
        // Same forwarding as setAttachmentSizeText, this time for file-type icons.
        AttachmentRenderer.DefaultImpls.setIconImage(this, imageView, fileName);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // Casting to DiffItem throws ClassCastException for objects of any other type.
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The holder must be a GenericItemAdapter.GenericViewHolder; any other holder fails the
        // cast.
        onBindViewHolder((HubItem) item, (GenericItemAdapter.GenericViewHolder) holder, payloads);
    }
}
