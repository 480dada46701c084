/*
 * Supplies the loading row for a group chat list as an adapter delegate. It claims any position
 * whose GroupChat reports isLoading, inflates a row holding a progress bar, and binds nothing into
 * it. The owning delegates adapter calls isForViewType to choose this delegate, then
 * onCreateViewHolder and onBindViewHolder for the claimed positions.
 */
package app.groups.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.ui.groups.GroupChat;

import java.util.List;

import app.binding.ItemLoadingBinding;

public final class GroupChatLoadingAdapter extends AdapterDelegate {

    /**
     * Reads the item directly, so position must be a valid index into items; List.get throws
     * otherwise.
     */
    protected boolean isLoadingAt(List<GroupChat> items, int position) {
        Intrinsics.checkNotNullParameter((Object)items, "items");
        return items.get(position).isLoading();
    }

    @Override
    public boolean isForViewType(Object items, int position) {
        return isLoadingAt((List) items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter((Object)parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        ItemLoadingBinding inflate = ItemLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "inflate(LayoutInflater.f\u2026arent,\n            false)");
        return new LoadingViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        onBindLoadingViewHolder((List) items, position, holder, payloads);
    }

    /**
     * Only checks its arguments for null; no item data is written into the row, so any payloads
     * are ignored.
     */
    protected void onBindLoadingViewHolder(List<GroupChat> items, int position, RecyclerView.ViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter((Object)items, "items");
        Intrinsics.checkNotNullParameter((Object)holder, "holder");
        Intrinsics.checkNotNullParameter((Object)payloads, "payloads");
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar loadingBar;

        public LoadingViewHolder(ItemLoadingBinding binding) {
            super(binding.getRoot());
            ProgressBar progressBar = binding.loadingBar;
            Intrinsics.checkNotNullExpressionValue((Object)progressBar, "binding.loadingBar");
            loadingBar = progressBar;
        }
    }
}
