/*
 * Each header row shows a string whose resource id comes from the item, not from this adapter. The
 * item test and the bind step depend on each other: only header items reach bindItem, so its cast
 * holds. The separator view is looked up once per holder and then reused on every bind.
 */
package app.hub.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import com.welleno.android.core.ui.ListSeparator;

import adapters.BaseDiffAdapter;

import java.util.List;

/**
 * Draws the mandatory-read headers (HubItem.MandatoryReadsHeader) as list separators showing the
 * header's string resource.
 */
public final class HeaderDelegate extends BaseDiffAdapter<HubItem, DiffItem, HeaderDelegate.HeaderViewHolder> {

    @Override
    protected boolean matchesItem(DiffItem item, List<DiffItem> items, int position) {
        // This instanceof test is the only guard for the cast in bindItem. Any other HubItem
        // subtype goes to another delegate.
        return item instanceof HubItem.MandatoryReadsHeader;
    }

    @Override
    protected void bindItem(HubItem item, HeaderViewHolder holder, List<Object> payloads) {
        // getName is passed to getString, so it must be a valid string resource id. Text resolves
        // through the row's own context.
        holder.separator.setText(holder.itemView.getContext().getString(((HubItem.MandatoryReadsHeader) item).getName()));
    }

    @NonNull
    @Override
    protected HeaderViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_separator, parent, false);
        return new HeaderViewHolder(view);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is found once, when the holder is built, so later binds do no view lookup. It is
         * null if the layout has no R.id.separator.
         */
        final ListSeparator separator;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.separator = itemView.findViewById(R.id.separator);
        }
    }
}
