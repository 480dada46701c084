/*
 * Quick-link folder items are turned into view-binding cards. Each bind sizes the card's flex
 * basis from the columns field, then sets its name and image and wires a tap to the shared relay.
 * The constructor sets columns and scrollTo can replace it later, and bindItem reads it at bind
 * time. A new value therefore reaches only rows bound after the change.
 */
package app.hub.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.FolderType;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import adapters.BaseDiffAdapter;
import app.binding.HubQuicklinkBinding;
import analytics.AnalyticsRepository;
import hub.FolderClick;
import hub.HubEvent;

import java.util.List;

import kotlin.Pair;

/**
 * Draws the hub's quick links (folders of type QuickLink) as cards, columns to a row of the
 * flexbox list; a tap posts FolderClicked with the quick-link screen action.
 */
public final class ListController extends BaseDiffAdapter<HubItem, DiffItem, ListController.QuickLinkViewHolder> {
    private final PublishRelay<HubEvent> clickRelay;
    /**
     * This is not final because scrollTo overwrites it. Rows already on screen keep their old
     * width until they are bound again.
     */
    private int columns;

    public ListController(int columns, PublishRelay<HubEvent> clickRelay) {
        this.columns = columns;
        this.clickRelay = clickRelay;
    }

    /** Sets the number of quick links a row holds (the hub's setup passes it on each call). */
    public final void scrollTo(int columns) {
        this.columns = columns;
    }

    @Override
    protected boolean matchesItem(DiffItem item, List<DiffItem> items, int position) {
        // The && short-circuits, so getFolderItem is called only on real Folder items. That keeps
        // the cast safe here and in bindItem.
        return item instanceof HubItem.Folder && ((HubItem.Folder) item).getFolderItem().getFolderType() == FolderType.QuickLink;
    }

    @Override
    protected void bindItem(HubItem item, QuickLinkViewHolder holder, List<Object> payloads) {
        HubItem.Folder folder = (HubItem.Folder) item;
        HubQuicklinkBinding binding = holder.binding;
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        // The basis is set only under a FlexboxLayoutManager and for a positive count, since a
        // count of zero would make 1f / columns infinite. For example, columns = 4 gives 1f / 4 =
        // 0.25, so each card takes a quarter of the line.
        if (params instanceof FlexboxLayoutManager.LayoutParams && columns > 0) {
            ((FlexboxLayoutManager.LayoutParams) params).setFlexBasisPercent(1f / columns);
        }
        binding.quickLinkText.setText(folder.getFolderItem().displayName());
        Context context = binding.getRoot().getContext();
        Pair<String, Integer> image = folder.getFolderItem().displayImage(context, false);
        // A remote image, the first value of the pair, wins over the local resource in the second.
        // The resource is used only when no URL is given, and when both are null nothing is set.
        if (image.getFirst() != null) {
            binding.quickLinkImage.createImageLoader().load(image.getFirst());
        } else if (image.getSecond() != null) {
            binding.quickLinkImage.setImageResource(image.getSecond());
        }
        // The listener is replaced on every bind and captures this bind's folder, so a recycled
        // card reports the folder it now shows.
        binding.getRoot().setOnClickListener(view -> clickRelay.accept(
                new HubEvent.FolderClicked(new FolderClick(folder.getFolderItem()), AnalyticsRepository.ScreenAction.Type.Known.QUICK_LINK)));
    }

    @NonNull
    @Override
    protected QuickLinkViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new QuickLinkViewHolder(HubQuicklinkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static final class QuickLinkViewHolder extends RecyclerView.ViewHolder {
        final HubQuicklinkBinding binding;

        QuickLinkViewHolder(@NonNull HubQuicklinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
