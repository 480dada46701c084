/*
 * Binds folder items to generic list rows and reports taps by pushing a FolderClick for the tapped
 * item onto a relay that the owning fragment supplies. Each bind picks the subtitle, the icon and
 * whether a chevron shows from the item's own data, and it resets per-row state because holders
 * are reused. Row ids come from item ids so the list can keep stable ids. The adapter also carries
 * a second paging token that its owner saves from each search result.
 */
package app.folders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.editor.spans.ContextUtils;
import icons.FolderIconBinder;
import app.binding.GenericListItemBinding;
import app.search3.ItemAdapter;
import app.inbox.binders.ContextHolder;
import hub.FolderClick;
import com.jakewharton.rxrelay2.PublishRelay;

public final class FolderAdapter extends ItemAdapter<FolderItem> implements ContextHolder {

    private final PublishRelay<FolderClick> folderClickRelay;
    /**
     * Set by the owner after each result page and read back when the next page is requested; it is
     * null until first set.
     */
    private String externalPageToken;

    public FolderAdapter(Fragment fragment, PublishRelay<FolderClick> onFolderClickRelay) {
        super(fragment);
        this.folderClickRelay = onFolderClickRelay;
    }

    private void handleFolderClick(FolderItem folder, View view) {
        folderClickRelay.accept(new FolderClick(folder));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderItem folder = getItem(position);
        FolderViewHolder folderHolder = (FolderViewHolder) holder;
        folderHolder.getListItemView().setTitle(folder.getName(), null);
        folderHolder.getListItemView().setMultiline(false);
        FolderIconBinder.bindIcon(folderHolder.getListItemView().getIcon(), folder);
        // A non-null context-dependent subtitle is shown with its drawable and the interactive
        // colour; otherwise the breadcrumbs show, cut in the middle so both ends of the path stay
        // readable.
        if (folder.subtitle(ContextUtils.getContext(holder)) != null) {
            folderHolder.getListItemView().setSubtitle(
                    folder.subtitle(ContextUtils.getContext(holder)),
                    TextUtils.TruncateAt.END,
                    null,
                    folder.subtitleDrawable(),
                    R.color.interactive
            );
        } else {
            folderHolder.getListItemView().setSubtitle(folder.breadcrumbsString(),
                    TextUtils.TruncateAt.MIDDLE, null, null, null);
        }
        // Cleared on every bind because holders are recycled; only Folder rows add the chevron
        // back, so a reused holder never keeps one from an earlier row.
        folderHolder.getListItemView().hideRightIcon();
        switch (folder.getFolderType()) {
            case Document:
            case ServiceDocument:
                FolderIconBinder.bindFolderIcon(folderHolder.getListItemView().getIcon(), folder);
                break;
            case Folder:
                FolderIconBinder.bindFolderIcon(folderHolder.getListItemView().getIcon(), folder);
                folderHolder.getListItemView().addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp,
                        R.color.text_secondary, null, null, null);
                break;
            default:
                FolderIconBinder.bindIcon(folderHolder.getListItemView().getIcon(), folder);
        }

        // Reset on each bind so the listener captures this position's item rather than one the
        // holder showed before.
        holder.itemView.setOnClickListener(view -> handleFolderClick(folder, view));

        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        GenericListItemBinding binding = GenericListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FolderViewHolder(binding);
    }

    @Override
    public android.content.Context getContext() {
        return getFragment().requireContext();
    }

    @Override
    public long getItemId(int position) {
        // Widens the id's int hashCode to a long, so equal ids always map to the same stable row
        // id.
        return getItem(position).getId().hashCode();
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView listItemView;

        public FolderViewHolder(GenericListItemBinding binding) {
            super(binding.getRoot());
            this.listItemView = binding.listItem;
        }

        public final GenericListItemView getListItemView() {
            return listItemView;
        }
    }

    public final String getExternalPageToken() {
        return externalPageToken;
    }

    public final void setExternalPageToken(String value) {
        this.externalPageToken = value;
    }
}
