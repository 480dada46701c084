/*
 * The adapter routes each EmptyItem of a DiffItem list here. The holder builds its layout in code
 * as a centred vertical column of image, title and subtitle. Each bind fills all three from the
 * item's resource ids.
 */
package delegates;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import java.util.List;

/**
 * The content language list's empty state: its image, title and optional subtitle, all given as
 * resource ids.
 */
public final class ContentLanguageHeaderDelegate
        extends AbsListItemAdapterDelegate<ContentLanguageItem.EmptyItem, DiffItem, ContentLanguageHeaderDelegate.EmptyHolder> {

    @Override
    protected boolean isForViewType(@NonNull DiffItem item, @NonNull List<DiffItem> items, int position) {
        // Only this type test decides; the base class then casts the item to EmptyItem for
        // binding.
        return item instanceof ContentLanguageItem.EmptyItem;
    }

    @NonNull
    @Override
    protected EmptyHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new EmptyHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ContentLanguageItem.EmptyItem item, @NonNull EmptyHolder holder, @NonNull List<Object> payloads) {
        holder.image.setImageResource(item.getImageRes());
        holder.title.setText(item.getTitleRes());
        Integer subtitle = item.getSubtitleRes();
        if (subtitle != null) {
            // The Integer unboxes to the setText(int) overload, so it is read as a string resource
            // id, not as text.
            holder.subtitle.setText(subtitle);
        } else {
            // Cleared when the item has none, so a recycled holder does not keep an earlier item's
            // subtitle.
            holder.subtitle.setText(null);
        }
    }

    public static final class EmptyHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        EmptyHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout column = (LinearLayout) itemView;
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            // Set here since the column is not inflated against the parent: full width, as tall as
            // its content.
            column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 24dp in pixels for the display, for example 48 at a density of 2, used on every
            // side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, parent.getResources().getDisplayMetrics());
            column.setPadding(padding, padding, padding, padding);
            image = new ImageView(parent.getContext());
            title = new TextView(parent.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setGravity(Gravity.CENTER);
            subtitle = new TextView(parent.getContext());
            subtitle.setGravity(Gravity.CENTER);
            // Adding order fixes the order from top to bottom.
            column.addView(image);
            column.addView(title);
            column.addView(subtitle);
        }
    }
}
