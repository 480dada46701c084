/*
 * Adapter delegate for section header rows in the inbox list: it claims positions holding an
 * InboxItem.Header, inflates a list separator row for them and binds the header's text resource
 * and divider flag. ChatFragment registers it beside the empty-item delegate.
 */
package feed.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.ui.ListSeparator;

import java.util.List;

import adapters.BaseDiffAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class InboxHeaderAdapter extends BaseDiffAdapter {

    public InboxHeaderAdapter() {
    }

    protected boolean isHeader(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Tests the element at position in items, not the item argument.
        return items.get(position) instanceof InboxItem.Header;
    }

    protected void bindHeader(InboxItem.Header item, HeaderViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored; every bind sets both text and divider.
        holder.getSeparator().setText(item.getHeaderStringRes());
        holder.getSeparator().setShowDivider(item.getShowDivider());
    }

    @Override
    protected HeaderViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attach set to false, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_separator, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026separator, parent, false)");
        return new HeaderViewHolder(view);
    }

    @Override
    public boolean matches(Object item, List items, int position) {
        // Raw arguments are cast here, so every item offered must be a DiffItem.
        return isHeader((DiffItem)item, items, position);
    }

    @Override
    public void bindItem(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts hold only when matches chose this delegate for the row.
        bindHeader((InboxItem.Header)item, (HeaderViewHolder)holder, payloads);
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ListSeparator separator;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The separator is looked up once per holder and reused on every bind.
            View findViewById = itemView.findViewById(R.id.separator);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.separator)");
            this.separator = (ListSeparator)findViewById;
        }

        public final ListSeparator getSeparator() {
            return this.separator;
        }
    }
}
