/*
 * Binds each PickerItem row of the picker list into a GenericListItemView, setting its title,
 * subtitle, avatar, enabled state and check box. Whether a row is selected is decided by matching
 * its id against the items held in the shared PickerListState. Clicks are not handled here; the
 * clicked item is pushed into onClickRelay for the subscriber to act on. Restricted and existing
 * items are shown in a posting state and disabled, and every other row gets its status subtitle.
 */
package app.picker3;

import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView;

import adapters2.GenericItemAdapter;
import adapters2.GenericItemAdapter.GenericViewHolder;

import app.picker.PickerListState;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PickerItemDelegate extends GenericItemAdapter {
    private final PickerListState pickerListState;
    private final PublishRelay<PickerItem> onClickRelay;
    /**
     * Chooses the click listener and whether the check box is updated on click (multi-select) or
     * only on rebind (single-select).
     */
    private final boolean multiSelect;
    private final boolean enabled;

    public PickerItemDelegate(PickerListState pickerListState, PublishRelay<PickerItem> onClickRelay, boolean multiSelect, boolean enabled) { Intrinsics.checkNotNullParameter(pickerListState, "pickerListState");
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");

        this.pickerListState = pickerListState;
        this.onClickRelay = onClickRelay;
        this.multiSelect = multiSelect;
        this.enabled = enabled;
    }

    /**
     * Overwrites the description subtitle set earlier in binding: open items get the fixed
     * open-team string, others get the description truncated at the end.
     */
    private final void bindStatus(GenericViewHolder holder, PickerItem item) {
        if (item.isOpen()) {
            holder.getGenericListItem().setSubtitle(R.string.open_team, null, null);
        } else {
            (holder.getGenericListItem()).setSubtitle(item.getDescription(), TextUtils.TruncateAt.END, null, null, null);
        }
    }

    /**
     * The check box is refreshed right after accept returns. This only shows the new state because
     * PublishRelay delivers to subscribers synchronously and the fragment's subscriber toggles
     * pickerListState inside that call.
     */
    private final void setSelectClickListener(GenericViewHolder holder, PickerItem item) {
        holder.getGenericListItem().setOnClickListener(view -> {
            onClickRelay.accept(item);

            // Reflect the selection state after the click has been handled
            GenericListItemView itemView = holder.getGenericListItem();
            // Linear scan by id; Intrinsics.areEqual also treats two null ids as equal.
            boolean isSelected = false;
            for (PickerItem selected : pickerListState.getItems()) {
                if (Intrinsics.areEqual(selected.getId(), item.getId())) {
                    isSelected = true;
                    break;
                }
            }
            itemView.setCheckBoxChecked(isSelected);
        });
    }

    /**
     * Only emits the item; the check box is not touched here and changes only when the row is
     * rebound, for example through notifyItemChanged after a state change.
     */
    private final void setDeselectClickListener(GenericViewHolder holder, PickerItem item) {
        holder.getGenericListItem().setOnClickListener(view -> {
            onClickRelay.accept(item);
        });
    }

    /**
     * Decides from items.get(position) rather than the item argument, so position must be a valid
     * index into items.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return items.get(position) instanceof PickerItem;
    }

    protected void onBindViewHolder(PickerItem item, GenericViewHolder holder, List<? extends Object> payloads) { Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Holders are recycled, so the reset clears the title, check box and listener state left
        // by the previous item before anything is set.
        holder.getGenericListItem().reset();
        holder.getGenericListItem().setTitle(item.getTitle(), null);
        (holder.getGenericListItem()).setSubtitle(item.getDescription(), TextUtils.TruncateAt.END, null, null, null);

        holder.getGenericListItem().setEnabled(enabled);
        (holder.getGenericListItem()).setAvatar(item.getProfilePhotoId(), item.getInitials(), AvatarShape.Companion.forId$default(AvatarShape.Companion, item.getId(), null, false, false, 14, null), null, null, item.getUserPresenceStatus(), null, null);

        // Multi-select rows always get an explicit checked or unchecked value from the current
        // state.
        if (multiSelect) {
            setSelectClickListener(holder, item);

            GenericListItemView itemView = holder.getGenericListItem();
            boolean isSelected = false;
            for (PickerItem selected : pickerListState.getItems()) {
                if (Intrinsics.areEqual(selected.getId(), item.getId())) {
                    isSelected = true;
                    break;
                }
            }
            itemView.setCheckBoxChecked(isSelected);
        } else {
            // Single-select only ever sets the check box to checked; an unselected row stays
            // unchecked because of the reset at the top.
            setDeselectClickListener(holder, item);

            boolean isSelected = false;
            for (PickerItem selected : pickerListState.getItems()) {
                if (Intrinsics.areEqual(selected.getId(), item.getId())) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                holder.getGenericListItem().setCheckBoxChecked(true);
            }
        }

        // Restricted takes precedence over existing, and both leave the row disabled; only rows
        // that are neither get the status subtitle and are re-enabled.
        if (item.isRestricted()) {
            holder.getGenericListItem().setPostingState(true, false);
            holder.getGenericListItem().setEnabled(false);

            holder.getGenericListItem().setEnabled(false);
        } else if (item.isExisting()) {
            holder.getGenericListItem().setPostingState(false, true);

            holder.getGenericListItem().setEnabled(false);
        } else {
            bindStatus(holder, item);
            holder.getGenericListItem().setEnabled(true);
        }
    }

    /**
     * Untyped bridge that casts to DiffItem and forwards to the typed overload above.
     */
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    /**
     * Casts to PickerItem and GenericViewHolder; isForViewType must have matched, or the cast
     * throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((PickerItem) item, (GenericViewHolder) holder, payloads);
    }
}
