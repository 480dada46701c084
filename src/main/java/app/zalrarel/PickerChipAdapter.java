/*
 * List delegate that shows each PickerItem as a chip: it inflates the chip layout, sets the title
 * and end margin, and sends the item to the shared click relay when tapped. The untyped
 * isForViewType and onBindViewHolder overrides are what the delegate manager calls; they cast
 * their arguments and forward to the typed versions.
 */
package app.zalrarel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.editor.spans.ContextUtils;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxrelay2.PublishRelay;

public final class PickerChipAdapter extends AbsListItemAdapterDelegate {
    /**
     * Owned by PickerChipController and shared by every chip; it only forwards clicks, so taps
     * made with no subscriber are lost.
     */
    private final PublishRelay<PickerItem> clickRelay;
    private List<PickerItem> items;

    public PickerChipAdapter(PublishRelay<PickerItem> onClickRelay) {
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        this.clickRelay = onClickRelay;
        this.items = new ArrayList<>();
    }

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Checks the list entry at position rather than the item argument; true only for
        // PickerItem entries.
        return items.get(position) instanceof PickerItem;
    }

    protected void onBindViewHolder(PickerItem item, ChipViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        bindItem(holder, item);
    }

    @Override
    protected ChipViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_altefen_chip,
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ChipViewHolder(view);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts assume isForViewType accepted the item and the holder came from this
        // delegate's onCreateViewHolder; otherwise they throw ClassCastException.
        onBindViewHolder((PickerItem) item, (ChipViewHolder) holder, payloads);
    }

    private final void bindItem(ChipViewHolder holder, PickerItem item) {
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        // Only the end margin is set; the other margins keep their defaults.
        ViewExtensionsKt.setMarginsRelativeDefaults(itemView, null, null,
                ContextDimensionsKt.getSpacingLarge(ContextUtils.getContext(holder)), null, 11, null);
        holder.getTitle().setText(item.getTitle());

        // Replaced on every bind, so a recycled chip reports its current item, not the one it
        // showed before.
        holder.itemView.setOnClickListener(view -> clickRelay.accept(item));
    }

    /**
     * Inner class that looks up the title view once at creation, so binds need no further lookup.
     */
    public final class ChipViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView title;

        public ChipViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.title);
            // Throws if the layout lacks a title view, failing at creation rather than on bind.
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.title)");
            title = (AppCompatTextView) view;
        }

        public final AppCompatTextView getTitle() {
            return title;
        }
    }
}
