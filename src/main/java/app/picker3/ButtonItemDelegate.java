/*
 * List adapter delegate that shows ClearItem rows as a generic list item with title, description
 * and a close icon. Tapping a row runs one no-argument callback. The type-erased overrides cast
 * and forward to the typed methods, so the owning adapter may only route ClearItem items and
 * GenericViewHolder holders here. isForViewType ensures this for items.
 */
package app.picker3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.List;

import picker.model.ClearItem;

public final class ButtonItemDelegate extends GenericItemAdapter {
    /**
     * Invoked with no arguments on any tap; the tapped item is not passed, so every ClearItem row
     * triggers the same action.
     */
    private final Function0<Unit> onClick;

    public ButtonItemDelegate(Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    private static final void onItemClicked(ButtonItemDelegate this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onClick.invoke();
    }

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Tests the list entry at position rather than the item argument; both are expected to be
        // the same element.
        return items.get(position) instanceof ClearItem;
    }

    protected void onBindViewHolder(ClearItem item, GenericItemAdapter.GenericViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // reset() clears what the recycled view showed for its previous item before the new values
        // are set.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().setTitle(item.getTitle(), null);
        holder.getGenericListItem().setSubtitle(item.getDescription(), null, null);
        (holder.getGenericListItem()).setIcon(R.drawable.ic_close, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        // A new listener is set on every bind and replaces the one from the previous bind.
        holder.getGenericListItem().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ButtonItemDelegate.onItemClicked(ButtonItemDelegate.this, view);
            }
        });
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The cast throws ClassCastException if the holder was not created as a GenericViewHolder.
        onBindViewHolder((ClearItem) item, (GenericItemAdapter.GenericViewHolder) holder, payloads);
    }
}
