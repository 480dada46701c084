/*
 * Supplies the header row that opens the connected-accounts part of a list built from
 * AdapterItems. It claims positions whose item type is 1, inflates the shared service-header
 * layout and sets a fixed title plus a subtitle with the application's name formatted into it. Its
 * id is the constant 1, so the header keeps the same identity whenever the list data changes.
 */
package app.connections.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.editor.spans.ContextUtils;
import app.util.ApplicationContextKt;

import com.welleno.android.calderstewart.R;

import linkedaccounts.AdapterItems;

import java.util.List;

import app.binding.ItemServiceHeaderBinding;

public final class ConnectedHeaderAdapter extends ItemIdProvider<AdapterItems> {

  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    ItemServiceHeaderBinding binding = ItemServiceHeaderBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    return new ConnectedHeaderHolder(binding);
  }

  @Override
  protected boolean isForViewType(AdapterItems items, int position) {
    // The type code 1 keeps this header apart from the other adapters over the same AdapterItems,
    // which claim 0, 2, 3 and 4.
    return items.isItemType(position, 1);
  }

  @Override
  protected void onBindViewHolder(AdapterItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConnectedHeaderHolder viewHolder = (ConnectedHeaderHolder) holder;
    viewHolder.getTitle().setText(R.string.connected);
    // The subtitle resource is formatted with the app name, read from the application reached
    // through the holder's context.
    viewHolder.getDescription().setText(
        ContextUtils.getContext(holder).getString(
            R.string.connected_subtitle,
            ApplicationContextKt.asBuildConfigApplication(ContextUtils.getContext(holder)).getAppName()
        )
    );
  }

  @Override
  public long getItemId(AdapterItems items, int position) {
    return 1L;
  }

  /**
   * Caches the two text views from the binding so each bind sets text without searching the
   * layout.
   */
  public static final class ConnectedHeaderHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView description;

    public ConnectedHeaderHolder(ItemServiceHeaderBinding binding) {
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
