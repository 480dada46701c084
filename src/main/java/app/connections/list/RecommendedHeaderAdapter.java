/*
 * Supplies the header row for the recommended section of a list built from AdapterItems. It claims
 * positions whose item type is 3, inflates the shared service-header layout, and sets both texts
 * from fixed string resources. This differs from the connected and integrations headers, which
 * format the app name into their subtitle. Its id is the constant 3.
 */
package app.connections.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;

import com.welleno.android.calderstewart.R;

import linkedaccounts.AdapterItems;

import java.util.List;

import app.binding.ItemServiceHeaderBinding;

public final class RecommendedHeaderAdapter extends ItemIdProvider<AdapterItems> {

  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    ItemServiceHeaderBinding binding = ItemServiceHeaderBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    return new RecommendedHeaderHolder(binding);
  }

  @Override
  protected boolean isForViewType(AdapterItems items, int position) {
    // Type code 3 belongs to this adapter alone among those reading the same AdapterItems.
    return items.isItemType(position, 3);
  }

  @Override
  protected void onBindViewHolder(AdapterItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    RecommendedHeaderHolder viewHolder = (RecommendedHeaderHolder) holder;
    viewHolder.getTitle().setText(R.string.recommended);
    viewHolder.getDescription().setText(R.string.recommended_subtitle);
  }

  @Override
  public long getItemId(AdapterItems items, int position) {
    // Fixed so the single header row stays one item across refreshes, apart from the other
    // headers' 0 and 1.
    return 3L;
  }

  public static final class RecommendedHeaderHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView description;

    public RecommendedHeaderHolder(ItemServiceHeaderBinding binding) {
      super(binding.getRoot());
      this.title = binding.title;
      this.description = binding.description;
    }

    public TextView getDescription() {
      return description;
    }

    public TextView getTitle() {
      return title;
    }
  }
}
