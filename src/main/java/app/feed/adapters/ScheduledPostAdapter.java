/*
 * Binds each scheduled post card in the feed list: the date column, creator title, body text,
 * scheduled time, preview image and post type label. bind runs these steps in turn on a holder
 * that caches the card's views, then wires a card tap to report the post's event through the
 * FeedEventListener. The adapter acts as its own theme provider for the shared DateBinding helper
 * and as a PostTypeResourceResolver for type icons. Each branch sets or clears the views it
 * touches, because holders are reused for different posts.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

import app.editor.spans.ContextUtils;

import app.util.ColorUtilsKt;
import app.util.DateUtilsKt;

import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ImageViewExtensionsKt;
import app.tint.ViewExtensionsKt;

import helpers.TextViewHelper;

import imageloader.ImageLoader;

import app.sync.ConfigManager;

import app.branding.BrandingStyler;

import feed.callbacks.FeedEventListener;

import feed.state.ScheduledPostsListItem;

import app.feed3.CardKitImageUrlKt;

import java.util.List;

import org.joda.time.DateTime;

import adapters.BaseDiffAdapter;

import app.ui.shared.PostTypeResourceResolver;

import app.binding.ScheduledCardBinding;

public final class ScheduledPostAdapter
        extends BaseDiffAdapter<ScheduledPostsListItem, DiffItem, ScheduledPostAdapter.ScheduledPostViewHolder>
        implements PostTypeResourceResolver, DateBinding {
    /**
     * Source of the selection color used for the date column, returned through getThemeProvider.
     */
    private final BrandingStyler brandingService;
    /**
     * Passed to the image URL resolution for the card body.
     */
    private final ConfigManager configManager;
    /**
     * Receives the event of a tapped card.
     */
    private final FeedEventListener onScheduledCardClicked;

    public ScheduledPostAdapter(BrandingStyler brandingService,
                                ConfigManager configManager,
                                FeedEventListener onScheduledCardClicked) {
        super();
        this.brandingService = brandingService;
        this.configManager = configManager;
        this.onScheduledCardClicked = onScheduledCardClicked;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof ScheduledPostsListItem.FeedEvent;
    }

    @Override
    protected void bind(ScheduledPostsListItem item, ScheduledPostViewHolder holder, List<Object> payloads) {
        ScheduledPostsListItem.FeedEvent feedEvent = (ScheduledPostsListItem.FeedEvent) item;

        // The date comes from the event's createdAt, the same value the time line uses below.
        bindDate(feedEvent.getIndexAtDate(), feedEvent.getEvent().getCreatedAt(),
                holder.getDateDay(), holder.getDateMonth());
        bindCreator(holder, feedEvent);
        bindPostText(feedEvent, holder);
        bindPostTime(feedEvent, holder);
        bindPostImage(feedEvent, holder);
        bindPostType(feedEvent, holder);

        // The lambda captures this bind's item, so each bind replaces a recycled holder's listener
        // with one for the new post.
        holder.getCard().setOnClickListener(view -> onCardClicked(item));
    }

    private void onCardClicked(ScheduledPostsListItem item) {
        // Forwards only the wrapped event, not the list item.
        onScheduledCardClicked.onFeedEvent(((ScheduledPostsListItem.FeedEvent) item).getEvent());
    }

    /**
     * Colors are parsed with fallbacks: the label falls back to the text color resource and the
     * adornment background to 0, which is fully transparent; an icon name that cannot be resolved
     * gives 0.
     */
    private void bindPostType(ScheduledPostsListItem.FeedEvent feedEvent, ScheduledPostViewHolder holder) {
        PostType postType = feedEvent.getEvent().getPostType();

        // Posts that have a type set the label, its color and the adornment; others clear them.
        if (postType != null) {
            holder.getPostType().setText(postType.getName());
            TextViewHelper.setTextColor(holder.getPostType(),
                    ColorUtilsKt.parseColorOrResource(postType.getColor(), ContextUtils.getContext(holder), R.color.text));

            ImageViewExtensionsKt.setTintedImageDrawable(
                    holder.getAdornment(),
                    getResourceIdWithFallback(ContextUtils.getContext(holder), postType.getIcon(), 0),
                    ContextCompat.getColor(ContextUtils.getContext(holder), R.color.white)
            );

            holder.getAdornment().setBackgroundColor(
                    ColorUtilsKt.parseColorOr(postType.getColor(), 0)
            );
        } else {
            // Clearing all three views keeps a recycled holder from showing the previous post's
            // type.
            holder.getPostType().setText(null);
            holder.getAdornment().setImageDrawable(null);
            holder.getAdornment().setBackgroundColor(0);
        }
    }

    private void bindPostTime(ScheduledPostsListItem.FeedEvent feedEvent, ScheduledPostViewHolder holder) {
        // Both parts come from createdAt and are joined by the date_at_time format string into one
        // line.
        String date = DateUtilsKt.formatShortDate(feedEvent.getEvent().getCreatedAt());
        String time = DateUtilsKt.formatTimeOnly(feedEvent.getEvent().getCreatedAt(), ContextUtils.getContext(holder));

        holder.getPostTime().setText(holder.getPostTime().getContext().getString(R.string.date_at_time, date, time));
    }

    private void bindPostText(ScheduledPostsListItem.FeedEvent feedEvent, ScheduledPostViewHolder holder) {
        // A null cardBody and a null title both give null text, which selects the placeholder
        // string.
        CharSequence text = feedEvent.getEvent().getCardBody() != null ? feedEvent.getEvent().getCardBody().getTitleString() : null;
        CharSequence defaultText = holder.getPostText().getContext().getString(R.string.this_post_contains_no_text);

        holder.getPostText().setText(text != null ? text: defaultText);

        // An empty title also counts as no content: "" is set as it is, not replaced by the
        // placeholder, but still gets the secondary color; a null title shows the placeholder,
        // also in the secondary color.
        boolean hasContent = text != null && text.length() > 0;
        int colorResource = hasContent ? R.color.text : R.color.text_secondary;

        TextViewHelper.setTextColor(holder.getPostText(),
                ColorUtilsKt.getColorValue(holder.getPostText().getContext(), colorResource));
    }

    /**
     * Scheduled posts have a different treatment. If they have an image we show that
     * otherwise, we show a representation of their format.
     */
    private void bindPostImage(ScheduledPostsListItem.FeedEvent feedEvent, ScheduledPostViewHolder holder) {
        // A URL is resolved only when a card body exists; a null URL, from either cause, goes to
        // the icon branch.
        String url = feedEvent.getEvent().getCardBody() != null
                ? CardKitImageUrlKt.resolveImageUrl(feedEvent.getEvent().getCardBody(), configManager) : null;

        if(url != null) {
            // Loaded images get an 8F rounded-corner transform with no padding and a transparent
            // background, so the photo fills the view.
            holder.getPostImage().getAvatarBuilder()
                    .transform(new ImageLoader.Transform.RoundCorners(8F))
                    .load(url, null);

            ViewExtensionsKt.setAllPadding(holder.getPostImage(), 0);

            holder.getPostImage().setBackgroundColor(ColorUtilsKt.getColorValue(
                    holder.getPostImage().getContext(), R.color.transparent)
            );
        } else {
            // Without an image, the view shows a tinted icon inset by padding on white: the attach
            // icon when the body has an attachment, otherwise the format icon.
            ViewExtensionsKt.setAllPadding(holder.getPostImage(),
                    ContextDimensionsKt.getDimensionPixelB(holder.getPostImage().getContext())
            );

            holder.getPostImage().setBackgroundColor(ColorUtilsKt.getColorValue(holder.getPostImage().getContext(), R.color.white));

            if(feedEvent.getEvent().getCardBody() != null && feedEvent.getEvent().getCardBody().hasAttachment()) {
                holder.getPostImage().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(holder.getPostImage().getContext(),
                        R.drawable.ic_attach, R.color.interactive));
            } else {
                holder.getPostImage().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(holder.getPostImage().getContext(),
                        R.drawable.ic_format, R.color.interactive));
            }
        }
    }

    private void bindCreator(ScheduledPostViewHolder holder, ScheduledPostsListItem.FeedEvent feedEvent) {
        // Missing creator metadata sets null text, which clears any earlier creator name.
        holder.getFrom().setText(feedEvent.getEvent().getCreatorMetadata() != null ? feedEvent.getEvent().getCreatorMetadata().getTitle() : null);
    }

    @Override
    protected ScheduledPostViewHolder createViewHolder(ViewGroup parent) {
        ScheduledCardBinding binding = ScheduledCardBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        return new ScheduledPostViewHolder(binding);
    }

    /**
     * Delegates to the shared helper and passes this adapter, so the helper can read the color
     * through getThemeProvider.
     */
    public void bindDate(int indexAtDate, DateTime date, AppCompatTextView dateDay, AppCompatTextView dateMonth) {
        DateBinding.DateBindingHelper.bindDate(this, indexAtDate, date, dateDay, dateMonth);
    }

    @Override
    public int getResourceIdWithFallback(Context context, String iconName, int fallback) {
        // Uses the resolver's default implementation unchanged, with this adapter as the receiver.
        return PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, iconName, fallback);
    }

    @Override
    public BrandingStyler getThemeProvider() {
        return this.brandingService;
    }

    /**
     * Caches every card view from the binding, so the bind steps avoid repeated lookups.
     */
    public final class ScheduledPostViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView dateDay;
        private final AppCompatTextView dateMonth;
        private final MaterialCardView card;
        private final AppCompatTextView postText;
        private final ShapeableAvatarView postImage;
        private final AppCompatTextView postTime;
        private final ShapeableImageView adornment;
        private final AppCompatTextView postType;
        private final AppCompatTextView from;

        public ScheduledPostViewHolder(ScheduledCardBinding binding) {
            super(binding.getRoot());
            this.dateDay = binding.dateDay;
            this.dateMonth = binding.dateMonth;
            this.card = binding.card;
            this.postText = binding.postText;
            this.postImage = binding.postImage;
            this.postTime = binding.postTime;
            this.adornment = binding.adornment;
            this.postType = binding.postType;
            this.from = binding.from;
        }

        public final AppCompatTextView getDateDay() {
            return dateDay;
        }

        public final AppCompatTextView getDateMonth() {
            return dateMonth;
        }

        public final MaterialCardView getCard() {
            return card;
        }

        public final AppCompatTextView getPostText() {
            return postText;
        }

        public final ShapeableAvatarView getPostImage() {
            return postImage;
        }

        public final AppCompatTextView getPostTime() {
            return postTime;
        }

        public final ShapeableImageView getAdornment() {
            return adornment;
        }

        public final AppCompatTextView getPostType() {
            return postType;
        }

        public final AppCompatTextView getFrom() {
            return from;
        }
    }
}
