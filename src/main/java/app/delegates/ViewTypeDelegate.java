package app.delegates;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * A delegate for one kind of section of a single item (such as the whole search result): it says
 * which positions are its sections and binds them.
 */
public abstract class ViewTypeDelegate<T> extends AdapterDelegate<T> {

    protected abstract boolean matchesSection(T items, int position);

    protected abstract void bindSection(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads);

    @Override
    protected boolean isForViewType(T items, int position) {
        return matchesSection(items, position);
    }

    @Override
    protected void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindSection(items, position, holder, payloads);
    }
}
