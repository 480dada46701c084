/*
 * Binds the "create new" row placed on a date in the scheduled list. It shows the shared date
 * column and a plus icon in branding colors, and on a tap it reports a date-time to the
 * DateListener. The date display goes through DateBinding's helper with this adapter as theme
 * provider, the same path the scheduled post cards take. The holder caches the date and plus views
 * from the inflated binding.
 */
package app.feed.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.google.android.material.imageview.ShapeableImageView;

import app.editor.spans.ContextUtils;

import app.tint.DrawableExtensionsKt;

import app.branding.BrandingStyler;

import feed.callbacks.DateListener;

import feed.state.ScheduledPostsListItem;

import java.util.List;

import org.joda.time.DateTime;

import adapters.BaseDiffAdapter;

import app.binding.ItemScheduledCreateNewBinding;

public final class TapToCreateAdapter extends BaseDiffAdapter<ScheduledPostsListItem, DiffItem, TapToCreateAdapter.TapToCreateViewHolder> implements DateBinding {
    private final BrandingStyler brandingService;
    /**
     * Receives the date chosen by tapping the row.
     */
    private final DateListener onTapToCreate;

    public TapToCreateAdapter(BrandingStyler brandingService,
                              DateListener onTapToCreate) {
        super();
        this.brandingService = brandingService;
        this.onTapToCreate = onTapToCreate;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof ScheduledPostsListItem.CreateNew;
    }

    @Override
    protected void bind(ScheduledPostsListItem item, TapToCreateViewHolder holder, List<Object> payloads) {
        ScheduledPostsListItem.CreateNew createToEvent = (ScheduledPostsListItem.CreateNew) item;

        // Passing the item's indexAtDate means the date column shows only when this row is the
        // first on its date.
        bindDate(createToEvent.getIndexAtDate(), createToEvent.getDate(),
                holder.getDateDay(), holder.getDateMonth());

        Drawable tintedImage = DrawableExtensionsKt.getTintedDrawable(ContextUtils.getContext(holder),
                R.drawable.ic_plus_square, brandingService.getMobileSelectionColor()
        );

        holder.getPlus().setImageDrawable(tintedImage);
        // The background uses the branding scaled value directly as a color int, separate from the
        // icon's selection tint.
        holder.getPlus().setBackgroundColor(brandingService.getScaledValue());

        // The lambda captures the current item, so a reused holder reports the new row's date.
        holder.itemView.setOnClickListener(view -> onTapToCreateClicked(item));
    }

    private void onTapToCreateClicked(ScheduledPostsListItem item) {
        // Keeps the current time of day and replaces only the date with the item's local date; for
        // example, a tap at 14:30 yields the item's day at 14:30 in the default time zone.
        onTapToCreate.onDate(DateTime.now().withDate(((ScheduledPostsListItem.CreateNew) item).getDate().toLocalDate()));
    }

    @Override
    protected TapToCreateViewHolder createViewHolder(ViewGroup parent) {
        ItemScheduledCreateNewBinding binding = ItemScheduledCreateNewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new TapToCreateViewHolder(binding);
    }

    public void bindDate(int indexAtDate, DateTime date, AppCompatTextView dateDay, AppCompatTextView dateMonth) {
        DateBinding.DateBindingHelper.bindDate(this, indexAtDate, date, dateDay, dateMonth);
    }

    @Override
    public BrandingStyler getThemeProvider() {
        return this.brandingService;
    }

    public final class TapToCreateViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView dateDay;
        private final AppCompatTextView dateMonth;
        private final ShapeableImageView plus;

        public TapToCreateViewHolder(ItemScheduledCreateNewBinding binding) {
            super(binding.getRoot());

            this.dateDay = binding.dateDay;
            this.dateMonth = binding.dateMonth;
            this.plus = binding.plus;
        }

        public final AppCompatTextView getDateDay() {
            return dateDay;
        }

        public final AppCompatTextView getDateMonth() {
            return dateMonth;
        }

        public final ShapeableImageView getPlus() {
            return plus;
        }
    }
}
