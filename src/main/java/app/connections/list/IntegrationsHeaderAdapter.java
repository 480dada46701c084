/*
 * Supplies the header row for the integrations section of a list built from AdapterItems. It
 * claims positions whose item type is 0, inflates the shared service-header layout, and sets a
 * fixed title and a subtitle formatted with the application's name. Its id is the constant 0,
 * which keeps it distinct from the other headers' ids of 1 and 3.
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

public final class IntegrationsHeaderAdapter extends ItemIdProvider<AdapterItems> {

  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    ItemServiceHeaderBinding binding = ItemServiceHeaderBinding.inflate(
        LayoutInflater.from(parent.getContext()),
        parent,
        false
    );
    return new IntegrationsHeaderHolder(binding);
  }

  @Override
  protected boolean isForViewType(AdapterItems items, int position) {
    // Type code 0 is unique to this adapter among those sharing AdapterItems, so only integrations
    // header positions reach it.
    return items.isItemType(position, 0);
  }

  @Override
  protected void onBindViewHolder(AdapterItems items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    IntegrationsHeaderHolder viewHolder = (IntegrationsHeaderHolder) holder;
    viewHolder.getTitle().setText(R.string.integrations_title);
    // The app name comes from the application object reached through the holder's context, and
    // fills the subtitle's format argument.
    viewHolder.getDescription().setText(
        ContextUtils.getContext(holder).getString(
            R.string.integrations_subtitle,
            ApplicationContextKt.asBuildConfigApplication(ContextUtils.getContext(holder)).getAppName()
        )
    );
  }

  @Override
  public long getItemId(AdapterItems items, int position) {
    // A constant id suits a single header row; it differs from the other header adapters' ids, so
    // they never replace one another.
    return 0L;
  }

  public static final class IntegrationsHeaderHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView description;

    public IntegrationsHeaderHolder(ItemServiceHeaderBinding binding) {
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
