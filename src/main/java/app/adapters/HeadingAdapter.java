/*
 * Renders the section heading row for positions of type 3 by inflating item_conversation_heading
 * and showing the guests label in its ListSeparator. The row reads no data from DisplayItems, so
 * binding only casts the holder and sets the fixed text.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.chat.members.DisplayItems;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.ListSeparator;

import java.util.List;

public final class HeadingAdapter extends ItemIdProvider<DisplayItems> {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_heading, parent, false);
        return new HeadingAdapter.HeadingViewHolder(v);
    }

    @Override
    public long getItemId(DisplayItems items, int position) {
        // Every heading row reports the same fixed id, which equals its view type constant.
        return 3L;
    }

    @Override
    protected boolean isForViewType(DisplayItems items, int position) {
        return items.isType(position, 3);
    }

    @Override
    protected void onBindViewHolder(
            DisplayItems items,
            int position,
            RecyclerView.ViewHolder viewHolder,
            List<Object> list) {
        HeadingAdapter.HeadingViewHolder holder = (HeadingAdapter.HeadingViewHolder) viewHolder;
        ListSeparator labelSeparator = holder.getSeparator();
        // The label is resolved from the separator's own context on each bind, so it follows that
        // context's resources and locale.
        labelSeparator.setText(holder.getSeparator().getContext().getString(R.string.guests));
    }

    public final class HeadingViewHolder extends RecyclerView.ViewHolder {
        private final ListSeparator separator;

        public HeadingViewHolder(View itemView) {
            super(itemView);
            // The inflated heading layout must contain a ListSeparator with id separator, or this
            // cast fails.
            View view = itemView.findViewById(R.id.separator);
            this.separator = (ListSeparator) view;
        }

        public final ListSeparator getSeparator() {
            return this.separator;
        }

    }

}
