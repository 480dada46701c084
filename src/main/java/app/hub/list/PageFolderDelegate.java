/*
 * Draws hub list folders whose type is Page as single-line generic rows with the folder's icon and
 * display name. The subtitle depends on read state. Outstanding folders get a fixed mandatory-read
 * subtitle and an unread dot on the right, and others show the folder's own subtitle text
 * truncated at the end. Taps emit FolderClicked and long presses emit FolderSelected into the
 * relay passed to the constructor.
 */
package app.hub.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.FolderType;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import icons.FolderIconBinder;
import adapters2.GenericItemAdapter;
import hub.FolderClick;
import hub.HubEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import app.editor.spans.ContextUtils;

import java.util.List;

public final class PageFolderDelegate extends GenericItemAdapter<HubItem> {

    @NonNull
    private final PublishRelay<HubEvent> clickRelay;

    @Override
    protected boolean isForViewType(@NonNull final DiffItem item, @NonNull final List<DiffItem> items, final int position) {
        // Both checks are needed because other folder types share the HubItem.Folder class and are
        // left to other delegates.
        return item instanceof HubItem.Folder && ((HubItem.Folder) item).getFolderItem().getFolderType() == FolderType.Page;
    }

    @Override
    protected void onBindViewHolder(final HubItem item, @NonNull final GenericViewHolder holder, @NonNull final List<Object> payloads) {
        final HubItem.Folder folder = (HubItem.Folder) item;
        // The non-outstanding branch adds no right icon, so it relies on this reset to drop any
        // dot set while the holder showed an outstanding folder.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().setMultiline(false);

        FolderIconBinder.bind(holder.getGenericListItem().getIcon(), folder.getFolderItem());
        
        holder.getGenericListItem().setTitle(folder.getFolderItem().displayName(), null);

        // The lambdas capture the item bound in this call, so listeners replaced on each bind
        // report the folder the row currently shows.
        holder.getGenericListItem().setOnClickListener(v -> onFolderClicked(this, item, v));
        holder.getGenericListItem().setOnLongClickListener(v -> onFolderLongClicked(this, item, v));

        // Outstanding folders use a fixed string resource as subtitle. Other folders get text
        // built from the folder item with the current context.
        if (folder.getFolderItem().isOutstanding()) {
            holder.getGenericListItem().setSubtitle(
                    R.string.mandatory_read_subtitle,
                    R.color.text_secondary,
                    folder.getFolderItem().subtitleDrawable());

            holder.getGenericListItem().addRightIcon(R.drawable.unread_dot, R.color.highlight_mode_exempt, null, R.dimen.unread_dot_size, null);
        } else {
            holder.getGenericListItem().setSubtitle(
                    folder.getFolderItem().subtitle(ContextUtils.contextOf(holder)),
                    android.text.TextUtils.TruncateAt.END,
                    null,
                    folder.getFolderItem().subtitleDrawable(),
                    R.color.interactive);
        }
    }

    private static final void onFolderClicked(final PageFolderDelegate delegate, final HubItem clickedItem, final View view) {
        delegate.clickRelay.accept(new HubEvent.FolderClicked(new FolderClick(((HubItem.Folder) clickedItem).getFolderItem()), null, 2, null));
    }

    private static final boolean onFolderLongClicked(final PageFolderDelegate delegate, final HubItem clickedItem, final View view) {
        delegate.clickRelay.accept(new HubEvent.FolderSelected(((HubItem.Folder) clickedItem).getFolderItem()));
        // Returning true marks the long press as consumed, so no regular click is delivered after
        // it.
        return true;
    }

    public PageFolderDelegate(@NonNull final PublishRelay<HubEvent> clickRelay) {
        super();
        this.clickRelay = clickRelay;
    }
}
