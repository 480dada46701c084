/*
 * Draws HubItem.Section entries as list separators. It inflates a separator layout and shows the
 * section's name as the separator text.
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
import app.editor.spans.ContextUtils;

import java.util.List;

public final class SectionDelegate extends BaseDiffAdapter<HubItem, DiffItem, SectionDelegate.SectionViewHolder> {

    @Override
    protected boolean matchesItem(@NonNull final DiffItem item, @NonNull final List<DiffItem> items, final int position) {
        // Only Section entries are claimed, so folder and mandatory-read items fall through to
        // their own delegates.
        return item instanceof HubItem.Section;
    }

    @Override
    protected void bindItem(final HubItem item, final SectionViewHolder holder, final List<Object> payloads) {
        final HubItem.Section section = (HubItem.Section) item;

        String sectionName = section.getName();
        // A null or zero-length name falls back to the uncategorised string, so such a section
        // gets a readable header. The context for that lookup comes from the holder.
        holder.getSeparator().setText(sectionName != null && sectionName.length() > 0 ? sectionName : ContextUtils.contextOf(holder).getString(R.string.uncategorised));
    }

    @NonNull
    @Override
    protected SectionViewHolder createViewHolder(@NonNull final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_separator, parent, false);
        return new SectionViewHolder(view);
    }

    /**
     * Caches the ListSeparator found under the separator id once per holder. The cast requires the
     * inflated layout to put that view type there.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ListSeparator separator;

        public SectionViewHolder(@NonNull final View itemView) {
            super(itemView);
            View listSeparator = itemView.findViewById(R.id.separator);
            this.separator = (ListSeparator) listSeparator;
        }

        @NonNull
        public final ListSeparator getSeparator() {
            return separator;
        }
    }
}
