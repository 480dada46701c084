/*
 * Renders each SurveyItem as one card inside the survey carousel and reports card taps by survey
 * id. createViewHolder inflates the card layout, and SurveyCardViewHolder keeps references to its
 * parts. bindItem sets the card's size from the screen width, draws a fixed gradient background
 * with the scrim hidden, shows a days-left or last-day label, the title and a tinted icon, and
 * sets the click listener. SurveyCarouselSection registers this class as a delegate.
 */
package app.survey;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseDiffAdapter;
import app.binding.CarouselCardBinding;
import kotlin.jvm.internal.Intrinsics;
import app.editor.spans.ContextUtils;
import app.editor.spans.DisplayUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.tint.DrawableExtensionsKt;
import app.tint.ImageViewExtensionsKt;
import app.tint.ViewExtensionsKt;
import app.util.ColorUtilsKt;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import java.util.List;

public final class SurveyCarouselAdapter extends BaseDiffAdapter<SurveyItem, DiffItem, SurveyCarouselAdapter.SurveyCardViewHolder> {
    /**
     * Looks up the card's views once, when it is created, so binding only sets their content.
     */
    public final class SurveyCardViewHolder extends RecyclerView.ViewHolder {
        private final BlinkImageViewImpl backgroundImage;
        private final MaterialCardView card;
        private final AppCompatTextView label;
        private final View scrim;
        private final ShapeableImageView icon;
        private final AppCompatTextView title;

        public SurveyCardViewHolder(CarouselCardBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");

            MaterialCardView carouselCard = binding.container;
            Intrinsics.checkNotNullExpressionValue(carouselCard, "binding.carouselCard");
            this.card = carouselCard;

            BlinkImageViewImpl backgroundImage = binding.backgroundImage;
            Intrinsics.checkNotNullExpressionValue(backgroundImage, "binding.backgroundImage");
            this.backgroundImage = backgroundImage;

            View scrim = binding.scrim;
            Intrinsics.checkNotNullExpressionValue(scrim, "binding.scrim");
            this.scrim = scrim;

            ShapeableImageView icon = binding.icon;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.icon");
            this.icon = icon;

            AppCompatTextView label = binding.label;
            Intrinsics.checkNotNullExpressionValue(label, "binding.label");
            this.label = label;

            AppCompatTextView title = binding.title;
            Intrinsics.checkNotNullExpressionValue(title, "binding.title");
            this.title = title;
        }

        public final BlinkImageViewImpl getBackgroundImage() {
            return this.backgroundImage;
        }

        public final MaterialCardView getCard() {
            return this.card;
        }

        public final AppCompatTextView getLabel() {
            return this.label;
        }

        public final ShapeableImageView getIcon() {
            return this.icon;
        }

        public final View getScrim() {
            return this.scrim;
        }

        public final AppCompatTextView getTitle() {
            return this.title;
        }
    }

    /**
     * Receives the survey id, not the whole item, when a card is tapped.
     */
    private final Function1<String, Unit> onClickSurvey;

    private static final void onSurveyClick(SurveyCarouselAdapter adapter, SurveyItem item, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.onClickSurvey.invoke(item.getId());
    }

    public SurveyCarouselAdapter(Function1<? super String, Unit> onClickSurvey) {
        Intrinsics.checkNotNullParameter(onClickSurvey, "onClickSurvey");

        this.onClickSurvey = (Function1<String, Unit>) onClickSurvey;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // Decides by the entry at position in items; the item argument itself is not checked.
        return items.get(position) instanceof SurveyItem;
    }

    @Override
    protected void bindItem(SurveyItem item, SurveyCardViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Both names refer to the card view; its layout params are changed in place and then set
        // again so the new size is applied.
        View itemView = holder.getCard();
        View cardView = holder.getCard();
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();

        Resources res = ContextUtils.getContext(holder).getResources();
        Context context = holder.getCard().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.card.context");
        // Width is 80% of the display width, truncated by the int cast: a 1080 px wide display
        // gives 864 px.
        layoutParams.width = (int) (DisplayUtils.getDisplaySize(context).x * 0.8d);
        layoutParams.height = res.getDimensionPixelSize(R.dimen.featured_post_height_small);
        itemView.setLayoutParams(layoutParams);

        // Zero elevation draws the card flat, with no shadow.
        holder.getCard().setCardElevation(0f);

        // Scrim is hidden and the background gets a fixed gradient drawable with no tint, so every
        // card has the same background.
        ViewExtensionsKt.setVisibleOrGone(holder.getScrim(), false);
        ImageViewExtensionsKt.setTintedImageDrawable$default(holder.getBackgroundImage(), R.drawable.gradient_data_4, null, 2, null);

        int numDays = item.daysLeft();

        // A positive count uses the plural string with the count as its argument, for example 3
        // gives the three-days form; 0 or a negative count shows the last-day text instead.
        holder.getLabel().setText(
            numDays > 0
            ? holder.getLabel().getResources().getQuantityString(R.plurals.x_days_left, numDays, numDays)
            : ContextUtils.getContext(holder).getString(R.string.last_day)
       );
        holder.getTitle().setText(item.getTitle());

        holder.getIcon().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(ContextUtils.getContext(holder), R.drawable.ic_thumbs_up_down, R.color.white));
        holder.getIcon().setBackgroundColor(ColorUtilsKt.getColorValue(ContextUtils.getContext(holder), R.color.white_alpha_30));

        // The listener is set again on each bind, so a recycled card reports the survey it shows
        // now.
        holder.getCard().setOnClickListener(view -> onSurveyClick(this, item, view));
    }

    @Override
    protected SurveyCardViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        CarouselCardBinding binding = CarouselCardBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
           );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new SurveyCardViewHolder(binding);
    }
}
