/*
 * Renders the single "all mandatory reads" row of the hub list. It claims any
 * HubItem.MandatoryReads entry and inflates a generic list-item layout. It then styles the row
 * with a fixed title, a trailing chevron and a white book icon on a tinted circle. Tapping the row
 * pushes HubEvent.Dismissed into the relay given at construction, and whoever subscribes to that
 * relay decides what follows.
 */
package app.hub.list;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

import adapters.BaseDiffAdapter;
import app.tint.ImageViewExtensionsKt;
import app.tint.ViewExtensionsKt;
import hub.HubEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public final class AllMandatoryReadsDelegate extends BaseDiffAdapter<HubItem, DiffItem, AllMandatoryReadsDelegate.MandatoryReadsViewHolder> {

    /**
     * The delegate only pushes into this relay and never subscribes to it, so the owner of the
     * relay receives every tap.
     */
    @NonNull
    private final PublishRelay<HubEvent> clickRelay;

    @Override
    protected boolean matchesItem(@NonNull final DiffItem item, @NonNull final List<DiffItem> items, final int position) {
        // Selection is by type alone, with the list and position ignored, so any MandatoryReads
        // entry is drawn by this delegate wherever it sits.
        return item instanceof HubItem.MandatoryReads;
    }

    @Override
    protected void bindItem(final HubItem item, final MandatoryReadsViewHolder holder, final List<Object> payloads) {
        HubItem.MandatoryReads mandatoryReads = (HubItem.MandatoryReads) item;
        // Reset comes before the title and right icon are set because the holder may be reused
        // after showing another row.
        holder.getListItemView().reset();

        holder.getListItemView().setTitle(R.string.all_mandatory_reads, null);
        holder.getListItemView().addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp, R.color.text_secondary, null, null, null);

        ShapeableAvatarView icon = holder.getListItemView().getIcon();

        // Converts 4 dp to pixels for the current density, for example 8 px at a density of 2. The
        // same inset on all four sides keeps the book glyph inside the circular background.
        int padding = ViewExtensionsKt.dpToPx(4);
        icon.setPadding(padding, padding, padding, padding);

        icon.getAvatar().setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageViewExtensionsKt.setTintedImageDrawable(icon.getAvatar(), R.drawable.ic_book, Color.WHITE);

        // SRC_ATOP keeps the circle's shape and paints it in the highlight colour. If getDrawable
        // returns null, the filter step is skipped and setBackground(null) clears the icon
        // background.
        Drawable background = AppCompatResources.getDrawable(icon.getContext(), R.drawable.white_circle_background);

        if (background != null) {
            background.setColorFilter(ContextCompat.getColor(icon.getContext(), R.color.highlight_mode_exempt), PorterDuff.Mode.SRC_ATOP);
        }
        icon.setBackground(background);

        // The listener is replaced on each bind, so a recycled view keeps exactly one click
        // listener.
        holder.itemView.setOnClickListener(this::onItemClicked);
    }

    private final void onItemClicked(View v) {
        clickRelay.accept(HubEvent.Dismissed.INSTANCE);
    }

    @NonNull
    @Override
    protected MandatoryReadsViewHolder createViewHolder(@NonNull final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_generic_with_dividers, parent, false);
        return new MandatoryReadsViewHolder(view);
    }

    /**
     * Looks up the GenericListItemView under the generic_item id once per holder, so binding does
     * not repeat findViewById. The cast assumes the layout places that view type there.
     */
    public final class MandatoryReadsViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final GenericListItemView listItemView;

        public MandatoryReadsViewHolder(@NonNull final View itemView) {
            super(itemView);
            View genericListItemView = itemView.findViewById(R.id.generic_item);
            this.listItemView = (GenericListItemView) genericListItemView;
        }

        @NonNull
        public final GenericListItemView getListItemView() {
            return listItemView;
        }
    }

    public AllMandatoryReadsDelegate(@NonNull final PublishRelay<HubEvent> clickRelay) {
        super();
        this.clickRelay = clickRelay;
    }
}
