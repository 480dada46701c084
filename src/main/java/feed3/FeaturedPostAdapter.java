/*
 * Renders featured feed posts as cards inside a feed or carousel list, reports a card as seen
 * after it has been on screen for two seconds, and sends the user's clicks out through a relay.
 * The adapter accepts only FeaturedPost items and creates holders that share its SyncManager.
 * bindItem stores the event on the holder first, because the analytics and body-state steps read
 * it from there. Attaching a holder starts a delayed seen-report keyed by event id in the
 * adapter's subscriptions map. Detaching cancels that report and releases the holder's upload
 * observer.
 */
package feed3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.feed.CardKit;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.feed.feedcard.widget.PostPreviewView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.binding.CarouselCardBinding;
import app.editor.spans.ContextUtils;
import app.editor.spans.DisplayUtils;
import app.feed.card.CardAction;
import app.feed3.CardKitImageUrlKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.sync.SyncManager;
import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.PostTypeResourceResolver;
import app.util.AndroidVersionKt;
import app.util.ColorUtilsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import feedprocessor.FeedProcessorError;

import androidx.palette.graphics.Palette;

import adapters.BaseDiffAdapter;

public final class FeaturedPostAdapter extends
    BaseDiffAdapter<FeedListItem, DiffItem, FeaturedPostAdapter.FeaturedPostViewHolder> implements
    PostTypeResourceResolver {

    public static final Companion Companion = new Companion();

    /**
     * Derived from the Companion singleton's identity hash, so it stays the same for the whole
     * process and is shared by every instance of this adapter.
     */
    private static final int viewType = Companion.hashCode();

    /**
     * Receives the event id of each card that stayed attached for the full delay and whose event
     * is not a preview.
     */
    private final PublishRelay<String> cardSeenRelay;
    private final PublishRelay<CardAction> clickRelay;
    private final SyncManager dataManager;
    /**
     * Pending seen-reports keyed by event id, so that detaching a holder can look up and dispose
     * the one started when it was attached.
     */
    private final Map<String, Disposable> subscriptions = new LinkedHashMap<>();

    public FeaturedPostAdapter(SyncManager dataManager, PublishRelay<CardAction> clickRelay,
        PublishRelay<String> cardSeenRelay) {
        this.dataManager = dataManager;
        this.clickRelay = clickRelay;
        this.cardSeenRelay = cardSeenRelay;
    }

    /**
     * Emits the id once, two seconds after subscription. Without an explicit scheduler, RxJava's
     * delay runs on its computation scheduler, so the downstream callback runs off the main
     * thread.
     */
    private Observable<String> delayEvent(String eventId) {
        return Observable.just(eventId).delay(2, TimeUnit.SECONDS);
    }

    // Reports the card as seen once it has stayed attached for two seconds.
    private void subscribeAnalytics(FeaturedPostViewHolder holder) {
        // Ids are read from the holder's bound event, which bindItem sets before the view is
        // attached. A holder with no event or no id starts no report.
        FeedEventModel event = holder.getEvent();
        String eventId = event != null ? event.getEventId() : null;
        if (eventId != null) {
            Map<String, Disposable> subscriptions = this.subscriptions;
            Observable<String> complete = delayEvent(eventId);
            // Re-reads the holder's event when the delay fires rather than using the event
            // captured at subscribe time, so a holder now showing a preview is not reported. The
            // id sent is still the one captured at subscribe time.
            Function1<String, Unit> callback = id -> {
                FeedEventModel model = holder.getEvent();
                if (model == null || model.isPreview()) {
                    return Unit.INSTANCE;
                }
                this.cardSeenRelay.accept(id);
                return Unit.INSTANCE;
            };
            Disposable disposable = complete.subscribe(id -> invokeCallback(callback, id));
            subscriptions.put(eventId, disposable);
        }
    }

    private static void invokeCallback(Function1<String, Unit> callback, String id) {
        callback.invoke(id);
    }

    /**
     * Cancels a still-pending seen-report for the holder's current event. Disposing before the two
     * seconds pass means the card is never reported, and removing the entry keeps the map limited
     * to cards that are attached.
     */
    private void unsubscribeAnalytics(FeaturedPostViewHolder holder) {
        FeedEventModel event = holder.getEvent();
        String eventId = event != null ? event.getEventId() : null;
        if (eventId != null) {
            Disposable disposable = subscriptions.get(eventId);
            if (disposable != null) {
                disposable.dispose();
                subscriptions.remove(eventId);
            }
        }
    }

    /**
     * Only FeaturedPost items are claimed. The list and position are not consulted.
     */
    @Override
    protected boolean matchesItem(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof FeedListItem.FeaturedPost;
    }

    @Override
    protected void bindItem(FeedListItem item, FeaturedPostViewHolder holder,
        List<Object> payloads) {
        // The cast holds because matchesItem accepts only FeaturedPost.
        FeedListItem.FeaturedPost featuredPost = (FeedListItem.FeaturedPost) item;
        holder.setEvent(featuredPost.getEvent());
        holder.bindSize(featuredPost);
        // Runs after bindSize and before the content binders, so state left by a recycled holder
        // (progress, error icon, palette text colours) is cleared before new values are applied.
        holder.resetViews();
        holder.bindTitle(featuredPost);
        // Sets a default card colour. For events that are not previews, bindBodyState later
        // recolours the card again through bindCategoryStyle.
        holder.bindCardColor(featuredPost);
        holder.bindCardImage(featuredPost);
        holder.bindCategoryName(featuredPost);
        holder.bindClickListener(featuredPost);
        // Goes last because it may replace what the earlier binders drew with the preview, error
        // or loading state.
        holder.bindBodyState(featuredPost);
    }

    /**
     * Holds the views of one card and implements the preview view contract. The title, subtitle,
     * error icon and progress getters hand the contract its loading, retry and progress views.
     */
    public final class FeaturedPostViewHolder extends RecyclerView.ViewHolder implements
        PostPreviewView {
        private FeedEventModel event;

        private final SyncManager dataManager;
        private final MaterialCardView card;
        private final BlinkImageViewImpl backgroundImage;
        private final AppCompatTextView titleText;
        private final AppCompatTextView categoryLabel;
        private final ShapeableImageView categoryIcon;
        private final AppCompatImageView errorIcon;
        private final View scrim;
        private final View container;
        private final AppCompatTextView loadingTitle;
        private final AppCompatTextView retryTitle;
        private final ProgressBar indeterminateProgress;
        private final ProgressBar previewProgress;
        /**
         * Subscription to upload progress, set and disposed through the PostPreviewView default
         * methods. releaseResources disposes it when the view detaches.
         */
        private Disposable dataObserver;

        public FeaturedPostViewHolder(SyncManager dataManager, CarouselCardBinding binding) {
            super(binding.getRoot());
            this.dataManager = dataManager;
            this.card = binding.container;
            this.categoryLabel = binding.label;
            this.titleText = binding.title;
            this.categoryIcon = binding.icon;
            this.backgroundImage = binding.backgroundImage;
            this.scrim = binding.scrim;
            this.container = binding.container;
            this.errorIcon = binding.errorIcon;
            this.loadingTitle = binding.loadingTitle;
            this.retryTitle = binding.retryTitle;
            this.indeterminateProgress = binding.indeterminateProgressBar;
            this.previewProgress = binding.previewProgress;
        }

        @Override
        public SyncManager getDataManager() {
            return dataManager;
        }

        @Override
        public Disposable getDataObserver() {
            return dataObserver;
        }

        @Override
        public void setDataObserver(Disposable dataObserver) {
            this.dataObserver = dataObserver;
        }

        public BlinkImageViewImpl getBackgroundImage() {
            return backgroundImage;
        }

        @Override
        public View getContainer() {
            return container;
        }

        /**
         * Returns the loading title, not the main post title. The preview states and the palette
         * text colour both act on this view.
         */
        @Override
        public AppCompatTextView getTitle() {
            return loadingTitle;
        }

        @Override
        public AppCompatTextView getSubtitle() {
            return retryTitle;
        }

        @Override
        public AppCompatImageView getErrorIcon() {
            return errorIcon;
        }

        @Override
        public ProgressBar getIndeterminateProgressBar() {
            return indeterminateProgress;
        }

        @Override
        public ProgressBar getPreviewProgress() {
            return previewProgress;
        }

        public FeedEventModel getEvent() {
            return event;
        }

        public void setEvent(FeedEventModel event) {
            this.event = event;
        }

        public View getScrim() {
            return scrim;
        }

        @Override
        public void showSuccess() {
            PostPreviewView.DefaultImpls.showSuccessState(this);
        }

        @Override
        public void showError(FeedProcessorError error, Function0<Unit> retryAction) {
            PostPreviewView.DefaultImpls.showErrorState(this, error, retryAction);
        }

        @Override
        public void onRetry() {
            PostPreviewView.DefaultImpls.showLoadingState(this);
        }

        public void showPreview(FeedEventModel model, Function0<Unit> action) {
            PostPreviewView.DefaultImpls.showEventState(this, model, action);
        }

        @Override
        public void showProcessing() {
            PostPreviewView.DefaultImpls.showProcessingState(this);
        }

        public void showLoading() {
            PostPreviewView.DefaultImpls.showLoadingState(this);
        }

        /**
         * Watches the upload for the given event id and drives the progress, success and error
         * states through the callbacks of this holder.
         */
        public void showPreviewOrAction(String eventId, Function0<Unit> action) {
            PostPreviewView.DefaultImpls.observeUpload(this, eventId, action);
        }

        public void releaseResources() {
            PostPreviewView.DefaultImpls.disposeObserver(this);
        }

        @Override
        public void setProgress(int progress) {
            PostPreviewView.DefaultImpls.showProgressState(this, progress);
        }

        /**
         * The category icon is made visible again because a previous state may have hidden it.
         * Text colours go back to white because the palette listener in bindCardImage may have
         * changed them.
         */
        public void resetViews() {
            ViewExtensionsKt.setVisibleOrGone(this.getIndeterminateProgressBar(), false);
            ViewExtensionsKt.setVisibleOrGone(this.getPreviewProgress(), false);
            ViewExtensionsKt.setVisibleOrGone(this.getErrorIcon(), false);
            ViewExtensionsKt.setVisibleOrGone(this.categoryIcon, true);

            this.getTitle().setText(null);
            this.getSubtitle().setText(null);

            TextViewExtKt.setTextColorRes(this.getTitle(), R.color.white);
            TextViewExtKt.setTextColorRes(this.getSubtitle(), R.color.white);
        }

        public void bindSize(FeedListItem.FeaturedPost item) {
            ViewGroup.LayoutParams params = card.getLayoutParams();
            Resources res = ContextUtils.getContext(this).getResources();

            // Picks the card's geometry and text baselines from the item's size. Any other size
            // leaves the existing layout params as they are, but the text colours and
            // setLayoutParams below still run.
            switch (item.getSize()) {
                // A full-width card with large spacing on one side and the large featured height.
                case Standard -> {
                    ViewExtensionsKt.setMarginsRelativeDefaults(this.card, null, null,
                        ContextDimensionsKt.getSpacingLarge(ContextUtils.getContext(this)), null, 11, null);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = res.getDimensionPixelSize(
                        R.dimen.featured_post_height_large);
                    TextViewExtKt.setFirstBaselineOffset(titleText, R.style.Title3_Strong);
                    TextViewExtKt.setFirstBaselineOffset(categoryLabel, R.style.Caption1_Strong);
                }
                // A carousel card with fixed dimension-resource width and height and no extra
                // spacing. It uses smaller text styles for the baseline offsets.
                case TrendingCarousel -> {
                    ViewExtensionsKt.setMarginsRelativeDefaults(this.card, null, null,
                        0, null, 11, null);
                    params.width = res.getDimensionPixelSize(R.dimen.trending_post_width);
                    params.height = res.getDimensionPixelSize(R.dimen.trending_post_height);
                    TextViewExtKt.setFirstBaselineOffset(titleText, R.style.Callout_Strong);
                    TextViewExtKt.setFirstBaselineOffset(categoryLabel, R.style.Footnote_Strong);
                }
                case FeaturedCarousel -> {
                    ViewExtensionsKt.setMarginsRelativeDefaults(this.card, null, null,
                        0, null, 11, null);
                    // The width is 80% of the screen width, cast down to int. For example, a 1080
                    // px wide screen gives 864 px, so part of the next card stays visible.
                    params.width = (int) (DisplayUtils.getScreenSize(
                        this.card.getContext()).x * 0.8);
                    params.height = res.getDimensionPixelSize(
                        R.dimen.featured_post_height_small);
                    TextViewExtKt.setFirstBaselineOffset(titleText, R.style.Title3_Strong);
                    TextViewExtKt.setFirstBaselineOffset(categoryLabel, R.style.Caption1_Strong);
                }
                default -> {
                }
            }

            TextViewExtKt.setTextColorRes(titleText, R.color.white);
            TextViewExtKt.setTextColorRes(categoryLabel, R.color.white);
            // Setting the params again is what applies the changed width and height to the card.
            card.setLayoutParams(params);
        }

        public void bindTitle(FeedListItem.FeaturedPost item) {
            CardKit cardBody = item.getEvent() != null ? item.getEvent().getCardBody() : null;
            this.titleText.setText(cardBody != null ? cardBody.getTitleString() : null);
            // The title is hidden when the event or card body is missing or the title is empty, so
            // no blank line takes up space.
            ViewExtensionsKt.setVisibleOrGone(this.titleText,
                this.titleText.getText() != null && this.titleText.getText().length() > 0);
        }

        public void bindCardColor(FeedListItem.FeaturedPost item) {
            FeedEventModel event = item.getEvent();

            // A category colour string that fails to parse falls back to the interactive colour.
            // If the event or its colour string is absent, the card uses surface_2. For example,
            // null gives surface_2, an unparsable string gives interactive, and a valid string
            // gives that colour.
            Integer categoryColor = event != null && event.getCategoryColor() != null
                ? ColorUtilsKt.parseColorOr(event.getCategoryColor(),
                ColorUtilsKt.getColorValue(itemView.getContext(), R.color.interactive))
                : null;

            int cardColor = categoryColor != null
                ? categoryColor
                : ColorUtilsKt.getColorValue(itemView.getContext(), R.color.surface_2);
            card.setCardBackgroundColor(cardColor);
        }

        public void bindCardImage(FeedListItem.FeaturedPost item) {
            FeedEventModel event = item.getEvent();
            CardKit cardBody = event != null ? event.getCardBody() : null;

            // The image URL comes from the card body combined with the data manager's config. A
            // missing body means no image.
            String impl = cardBody != null
                ? CardKitImageUrlKt.resolveImageUrl(cardBody,
                getDataManager().getConfigManager())
                : null;

            if (impl != null) {
                BlinkImageViewImpl backgroundImage = this.backgroundImage;
                // Once the image loads, the listener samples its palette. The image itself is
                // requested at two sizes: MEDIUM via setUrlWithSize and LARGEST_ATTACHMENT via
                // load.
                backgroundImage.getImageLoader()
                    .setUrlWithSize(
                        impl,
                        ImageSize.MEDIUM
                    )
                    .setListener(
                        new Function1<Palette, Unit>() {
                            @Override
                            public Unit invoke(Palette palette) {
                                // setBackgroundTintList on View needs API 21, so on older versions
                                // the scrim and text keep their defaults.
                                if (AndroidVersionKt.isAtLeastLollipop()) {
                                    int[][] palette_states = new int[][]{
                                        new int[]{-1},
                                    };

                                    // The dominant colour of the image, or black when the palette
                                    // has none, tints the scrim so overlaid text stays readable
                                    // over the picture.
                                    int[] palette_colors = new int[]{
                                        palette.getDominantColor(
                                            ColorUtilsKt.getColorValue(
                                                getBackgroundImage().getContext(),
                                                R.color.black
                                            )
                                        ),
                                    };

                                    getScrim().setBackgroundTintList(
                                        new ColorStateList(
                                            palette_states,
                                            palette_colors
                                        )
                                    );

                                    // Text colour is taken from the dominant swatch only when one
                                    // exists. Otherwise the white set in resetViews remains.
                                    Palette.Swatch swatch = palette.getDominantSwatch();
                                    if (swatch != null) {
                                        int textColor = swatch.getBodyTextColor();
                                        getTitle().setTextColor(textColor);
                                        getSubtitle().setTextColor(textColor);
                                    }
                                }

                                return Unit.INSTANCE;
                            }
                        }
                    )
                    .enableCrossfade()
                    .load(
                        impl,
                        ImageSize.LARGEST_ATTACHMENT
                    );
            }

            // The scrim and background image are shown only when a URL was resolved. A recycled
            // holder with no image therefore shows neither.
            ViewExtensionsKt.setVisibleOrGone(this.scrim, impl != null);
            ViewExtensionsKt.setVisibleOrGone(this.backgroundImage, impl != null);
        }

        public void bindCategoryName(FeedListItem.FeaturedPost item) {
            this.categoryLabel.setText(
                item.getEvent() != null ? item.getEvent().getCategoryName() : null
            );
        }

        /**
         * Used for events that are not previews. It tints the post-type icon with the category
         * colour, or black when there is none, on a white icon background. It also repaints the
         * card with the same colour rule as bindCardColor.
         */
        private void bindCategoryStyle(FeedListItem.FeaturedPost item) {
            String eventCategoryColor =
                item.getEvent() != null ? item.getEvent().getCategoryColor() : null;

            Integer categoryColor =
                eventCategoryColor != null
                    ? ColorUtilsKt.parseColorOr(
                    eventCategoryColor,
                    ColorUtilsKt.getColorValue(
                        itemView.getContext(),
                        R.color.interactive
                    )
                )
                    : null;

            int iconColor =
                categoryColor != null
                    ? categoryColor
                    : ColorUtilsKt.getColorValue(itemView.getContext(), R.color.black);

            int backgroundColor =
                categoryColor != null
                    ? categoryColor
                    : ColorUtilsKt.getColorValue(itemView.getContext(), R.color.surface_2);

            this.categoryIcon.setImageDrawable(DrawableExtensionsKt.getTintedDrawable(
                categoryIcon.getContext(),
                PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback$default(
                    FeaturedPostAdapter.this,
                    this.categoryIcon.getContext(),
                    item.getEvent() != null && item.getEvent().getPostType() != null
                        ? item.getEvent().getPostType().getIcon()
                        : null,
                    0,
                    4,
                    null
                ),
                iconColor
            ));

            card.setCardBackgroundColor(backgroundColor);

            this.categoryIcon.setBackgroundColor(
                ColorUtilsKt.getColorValue(itemView.getContext(), R.color.white));
        }

        /**
         * Events in preview or error state get the preview UI and upload observation. Other events
         * get the category styling. A null event leaves the views as the earlier binders set them.
         */
        public void bindBodyState(FeedListItem.FeaturedPost item) {
            FeedEventModel event = item.getEvent();

            if (event != null) {
                if (event.isPreviewOrError()) {
                    // In preview or error state, the action handed to the preview view asks for
                    // event details, unlike a plain card tap, which opens the event.
                    Function0<Unit> clickAction = new Function0<>() {
                        @Override
                        public Unit invoke() {
                            emitClick();
                            return Unit.INSTANCE;
                        }

                        private void emitClick() {
                            clickRelay.accept(
                                new CardAction.FeedEventAction.EventDetailAction(event));
                        }
                    };

                    showPreview(event, clickAction);
                    showPreviewOrAction(event.getEventId(), clickAction);

                    // A pending body on a non-video event switches to the loading state (onRetry
                    // shows loading) after the preview state has been set.
                    if (event.hasBodyStatePending() && !event.hasVideo()) {
                        onRetry();
                    }
                } else {
                    bindCategoryStyle(item);
                }
            }
        }

        public void bindClickListener(FeedListItem.FeaturedPost item) {
            View card = this.card;
            // A new listener is set on every bind, so a recycled card never fires for the item it
            // showed before.
            card.setOnClickListener(view -> {
                onCardClick(item, view);
                return;
            });
        }

        private void onCardClick(FeedListItem.FeaturedPost item, View view) {
            FeedEventModel event = item.getEvent();
            // A tap on a card with no event sends nothing.
            if (event != null) {
                clickRelay.accept(
                    new CardAction.FeedEventAction.OpenEventAction(event));
            }
        }
    }

    @Override
    protected FeaturedPostViewHolder createViewHolder(ViewGroup parent) {
        return new FeaturedPostViewHolder(dataManager,
            CarouselCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        // Casts the holder, so only holders created by this adapter may reach this method. The
        // seen-report timer starts here, when the view becomes visible.
        subscribeAnalytics((FeaturedPostViewHolder) holder);
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // The report is cancelled and the upload observer released before the superclass runs, so
        // neither outlives the detached view.
        unsubscribeAnalytics((FeaturedPostViewHolder) holder);
        ((FeaturedPostViewHolder) holder).releaseResources();
        super.onViewDetachedFromWindow(holder);
    }

    public static final int getViewType() {
        return viewType;
    }

    @Override
    public int getResourceIdWithFallback(Context context, String icon, int fallback) {
        return PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, icon,
            fallback);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Allows the view type to be read through the Companion instance as well as the static
         * method.
         */
        public final int getViewType() {
            return FeaturedPostAdapter.getViewType();
        }
    }
}
