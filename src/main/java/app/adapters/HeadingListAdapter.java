/*
 * Binds the rows with type code 0 as a section heading: a ListSeparator with its divider hidden
 * and its text set to the team_members string resource. It takes no constructor arguments, emits
 * no events and gives every heading row the id 0.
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

public final class HeadingListAdapter extends ItemIdProvider<DisplayItems> {

    @Override
    protected void onBindViewHolder(DisplayItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        HeadingListAdapter.HeadingViewHolder viewHolder = (HeadingListAdapter.HeadingViewHolder)holder;
        viewHolder.getSeparator().setDividerVisible(false);
        // The text is read through the separator's own Context on each bind, so it follows that
        // context's current resources.
        viewHolder.getSeparator().setText(viewHolder.getSeparator().getContext().getString(R.string.team_members));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_conversation_heading, parent, false);
        return new HeadingListAdapter.HeadingViewHolder(view);
    }

    @Override
    protected boolean isForViewType(DisplayItems displayItems, int position) {
        return displayItems.isOfType(position, 0);
    }

    @Override
    public long getItemId(DisplayItems displayItems, int position) {
        // Constant, regardless of position or content.
        return 0L;
    }

    public final class HeadingViewHolder extends RecyclerView.ViewHolder {
        private final ListSeparator separator;

        /**
         * Caches the ListSeparator at R.id.separator; the cast throws ClassCastException if the
         * layout holds another view type there.
         */
        public HeadingViewHolder(View itemView) {
            super(itemView);
            View separatorView = itemView.findViewById(R.id.separator);
            this.separator = (ListSeparator)separatorView;
        }

        public final ListSeparator getSeparator() {
            return this.separator;
        }
    }
}
