/*
 * Binds link analytics rows: each LinkAnalyticText entry shows a title, a subtitle formatted from
 * a string resource with two counts, and an optional icon. The holder looks up its three views
 * once when it is created, and every bind rewrites all three, so a recycled row keeps nothing from
 * the entry it showed before.
 */
package ixmeto;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.spans.ContextUtilsKt;
import app.tint.ViewExtensionsKt;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem;

import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class LinkAnalyticAdapter extends AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, LinkAnalyticAdapter.ViewHolder> {

  @Override
  protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
    return items.get(position) instanceof FeedAnalyticsListItem.LinkAnalyticText;
  }

  @Override
  protected void onBindViewHolder(FeedAnalyticsListItem item, ViewHolder holder, List<Object> payloads) {
    FeedAnalyticsListItem.LinkAnalyticText linkAnalytic = (FeedAnalyticsListItem.LinkAnalyticText)item;

    holder.getTitle().setText(linkAnalytic.getTitleString());
    // The subtitle is a string resource id formatted with the first and second counts as its
    // arguments; a resource of "%1$d of %2$d" with counts 3 and 10 would read "3 of 10".
    holder.getSubtitle().setText(
        ContextUtilsKt.getContext(holder).getString(
            linkAnalytic.getSubtitleString(),
            linkAnalytic.getSubtitleFirstCount(),
            linkAnalytic.getSubtitleSecondCount()));
    Integer iconRes = ((FeedAnalyticsListItem.LinkAnalyticText)item).getIconRes();
    // A null icon resource hides the icon; the other branch must make it visible again because a
    // recycled row may have hidden it for an earlier entry.
    if (iconRes != null) {
      ViewExtensionsKt.setVisibleOrGone(holder.getIcon(), true);
      Drawable drawable = AppCompatResources.getDrawable(ContextUtilsKt.getContext(holder), iconRes);
      holder.getIcon().setImageDrawable(drawable);
    } else {
      ViewExtensionsKt.setVisibleOrGone(holder.getIcon(), false);
    }
  }

  @Override
  protected ViewHolder onCreateViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the row to its parent itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.item_analytics_vertical_text,
        parent,
        false);

    return new ViewHolder(view);
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView iconView;

    /**
     * The layout must contain title, subtitle and icon ids, or these fields stay null and binding
     * fails.
     */
    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.title);
      subtitleView = itemView.findViewById(R.id.subtitle);
      iconView = itemView.findViewById(R.id.icon);
    }

    public final ImageView getIcon() {
      return iconView;
    }

    public final TextView getSubtitle() {
      return subtitleView;
    }

    public final TextView getTitle() {
      return titleView;
    }
  }
}
