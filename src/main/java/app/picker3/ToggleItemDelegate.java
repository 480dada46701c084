/*
 * List adapter delegate that shows AllItem rows with title, truncated description, avatar and a
 * toggle. Whenever the toggle flips, it publishes a changed copy of the item to a relay. It never
 * changes the item or the list itself; a subscriber to the relay has to produce the updated list.
 * The type-erased overrides cast to AllItem and GenericViewHolder, relying on isForViewType to
 * route only AllItem entries here.
 */
package app.picker3;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import adapters2.GenericItemAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import app.util.TextUtilsKt;

import java.util.List;

import picker.model.AllItem;

public final class ToggleItemDelegate extends GenericItemAdapter {
    /**
     * Supplied by the owner; each accepted value is a copy of the toggled item carrying the new
     * checked state.
     */
    private final PublishRelay<AllItem> toggleRelay;

    public ToggleItemDelegate(PublishRelay<AllItem> onToggleRelay) {
        Intrinsics.checkNotNullParameter(onToggleRelay, "onToggleRelay");
        this.toggleRelay = onToggleRelay;
    }

    private final void renderItem(GenericItemAdapter.GenericViewHolder holder, final AllItem item) {
        // Clears whatever the recycled view showed for its previous item before the new values are
        // set.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().setTitle(item.getTitle(), null);
        // The description is ellipsized at its end. The avatar set next takes its initials from
        // the description, not the title, and its shape from AvatarShape.Companion.forId applied
        // to the item id.
        holder.getGenericListItem().setSubtitle(item.getDescription(), android.text.TextUtils.TruncateAt.END, null, null, null);
        (holder.getGenericListItem()).setAvatar(item.getProfilePhotoId(), TextUtilsKt.initials(item.getDescription()), AvatarShape.Companion.forId$default(AvatarShape.Companion, item.getId(), null, false, false, 14, null), null, null, null, null, null);
        // Each bind installs a listener that captures this bind's item, so a recycled row reports
        // the item it now shows.
        holder.getGenericListItem().setToggle(item.isSelected(), new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                ToggleItemDelegate.renderItem$lambda$0(ToggleItemDelegate.this, item, compoundButton, z);
            }
        });
    }

    private static final void renderItem$lambda$0(ToggleItemDelegate this$0, AllItem item, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // Mask 63 marks the first six arguments as defaulted, so they keep the item's current
        // values and only the last one is replaced by isChecked.
        this$0.toggleRelay.accept(AllItem.copyWithDefaults$default(item, null, null, null, null, null, false, isChecked, 63, null));
    }

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Tests the entry at position rather than the item argument.
        return items.get(position) instanceof AllItem;
    }

    protected void onBindViewHolder(AllItem item, GenericItemAdapter.GenericViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        renderItem(holder, item);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((AllItem) item, (GenericItemAdapter.GenericViewHolder) holder, payloads);
    }
}
