/*
 * Renders one notification row and publishes clicks on it. onCreateViewHolder inflates the row and
 * tints its unread dot with the branding colour. onBindViewHolder replaces the row's click
 * subscription, shows either a survey icon or the sender's avatar, renders the message as
 * markdown, formats the date as relative time and toggles the unread dot. Each click pushes the
 * bound notification into the relay given to the constructor, so its subscribers receive that
 * item. Each holder keeps its own click Disposable, which the next bind of that holder disposes
 * before subscribing again.
 */
package notifications;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import app.branding.BrandingStyler;

import kotlin.Unit;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

import app.notification2.LightweightCreator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ui.markdown.MarkdownRenderer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.editor.spans.ContextUtils;

import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ResourcesKt;
import app.tint.ViewExtensionsKt;

import app.util.ColorAdjuster;
import app.util.DateFormatter;

import app.binding.NotificationItemBinding;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.jvm.functions.Function1;

public final class NotificationDelegate extends AbsListItemAdapterDelegate {

    /**
     * Receives the notification of each clicked row; shared by every holder this delegate creates.
     */
    private final PublishRelay<NotificationItem.Notification> onClickObserver;

    private final BrandingStyler brandingService;

    private final MarkdownRenderer markdownProvider;

    public NotificationDelegate(PublishRelay<NotificationItem.Notification> onClickObserver, BrandingStyler brandingService, MarkdownRenderer markdownProvider) {
        super();
        Intrinsics.checkNotNullParameter(onClickObserver, "onClickObserver");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(markdownProvider, "markdownProvider");
        this.onClickObserver = onClickObserver;
        this.brandingService = brandingService;
        this.markdownProvider = markdownProvider;
    }

    /**
     * Fills the avatar from the notification's entity metadata; when the metadata is missing, each
     * argument taken from it is null.
     */
    private final void bindAvatar(NotificationViewHolder holder, NotificationItem.Notification notification) {
        // Clears the padding bindSurveyAvatar sets, in case this recycled holder last showed a
        // survey.
        ViewExtensionsKt.setAllPadding(holder.getAvatar(), 0);
        ShapeableAvatarView avatar = holder.getAvatar();
        LightweightCreator entityMeta = notification.getEntityMeta();
        String label;
        // Fall back to the secondary label when the primary one is missing
        if (entityMeta == null || (label = entityMeta.getInitials()) == null) {
            LightweightCreator fallbackMeta = notification.getEntityMeta();
            label = fallbackMeta != null ? fallbackMeta.getDisplayName() : null;
        }
        LightweightCreator imageMeta = notification.getEntityMeta();
        String imageUrl = imageMeta != null ? imageMeta.getIconUrl() : null;
        // Only a non-null icon URL is parsed; with no metadata, both imageUrl and imageUri stay
        // null.
        Uri imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;
        LightweightCreator keyMeta = notification.getEntityMeta();
        String imageKey = keyMeta != null ? keyMeta.getProfilePhotoId() : null;
        LightweightCreator placeholderMeta = notification.getEntityMeta();
        // The shape argument is derived from the entity id, which is null when there is no
        // metadata.
        AvatarView.bindAvatar$default(avatar, label, imageKey, null,
                AvatarShape.Companion.forId$default(
                        AvatarShape.Companion,
                        placeholderMeta != null ? placeholderMeta.getId() : null,
                        null,
                        false,
                        false,
                        14,
                        null
                ),
                imageUri, 4, null
        );
        // Both avatar paths apply the same shape appearance from the DefaultRadius overlay style,
        // so a recycled holder always ends with that shape.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(
                ContextUtils.contextOf(holder),
                R.style.ShapeAppearanceOverlay_DefaultRadius,
                R.style.ShapeAppearanceOverlay_DefaultRadius
        ).build();
        Intrinsics.checkNotNullExpressionValue(shapeAppearanceModel, "builder(\n            hol…Radius,\n        ).build()");
        holder.getAvatar().setShapeAppearanceModel(shapeAppearanceModel);
    }

    private final void bindNotificationAvatar(NotificationItem.Notification notification, NotificationViewHolder holder) {
        // Notifications for a created survey get a fixed icon instead of a person's avatar.
        if (notification.isSurveyCreated()) {
            bindSurveyAvatar(holder);
        } else {
            bindAvatar(holder, notification);
        }
    }

    private final void bindSurveyAvatar(NotificationViewHolder holder) {
        // The icon is tinted with the highlight colour, and the background below uses the same
        // colour with the alpha read from a float dimension resource.
        holder.getAvatar().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(ContextUtils.contextOf(holder), R.drawable.ic_thumbs_up_down, Integer.valueOf(R.color.highlight)));
        View avatar = holder.getAvatar();
        int color = ContextCompat.getColor(ContextUtils.contextOf(holder), R.color.highlight);
        Resources resources = ContextUtils.contextOf(holder).getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "holder.context.resources");
        avatar.setBackgroundColor(ColorAdjuster.withAlpha(color, ResourcesKt.getFloatResource(resources, R.dimen.icon_background_alpha)));
        // Insets the icon from the tinted background; bindAvatar resets this padding to zero.
        ViewExtensionsKt.setAllPadding(holder.getAvatar(), ContextDimensionsKt.getDimensionPixelD(ContextUtils.contextOf(holder)));
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(
                ContextUtils.contextOf(holder),
                R.style.ShapeAppearanceOverlay_DefaultRadius,
                R.style.ShapeAppearanceOverlay_DefaultRadius
        ).build();
        Intrinsics.checkNotNullExpressionValue(shapeAppearanceModel, "builder(\n            hol…Radius,\n        ).build()");
        holder.getAvatar().setShapeAppearanceModel(shapeAppearanceModel);
    }

    private final void subscribeClicks(NotificationViewHolder holder, NotificationItem.Notification notification) {
        // Holders are recycled, so the previous bind's subscription is disposed first; otherwise
        // one tap would emit both the old and the new notification.
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Observable clickObservable = RxView.clicks(itemView);
        // Captures the notification of this bind, so a click emits the item the row currently
        // shows.
        final class ClickHandler extends Lambda implements Function1 {
            ClickHandler() {
                super(1);
            }

            public final void notifyClick(Unit unit) {
                NotificationDelegate.this.onClickObserver.accept(notification);
            }

            @Override
            public Object invoke(Object o) {
                notifyClick((Unit) o);
                return Unit.INSTANCE;
            }
        }

        Function1 clickHandler = new ClickHandler();
        // Kept on the holder so the next bind of that holder can dispose it.
        holder.setDisposable(clickObservable
                .subscribe(o -> invokeClickHandler(clickHandler, o)));
    }

    /**
     * Null-checks the handler, then passes each click event to it.
     */
    private static final void invokeClickHandler(Function1 handler, Object o) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(o);
    }

    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        // Matches by the list element at position, as the other notification delegates do.
        return items.get(position) instanceof NotificationItem.Notification;
    }

    protected void onBindViewHolder(NotificationItem item, NotificationViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        NotificationItem.Notification notification = (NotificationItem.Notification) item;
        subscribeClicks(holder, notification);
        bindNotificationAvatar(notification, holder);

        TextView textViewTitle = holder.getTitle();

        MarkdownRenderer markdownRenderer = markdownProvider;
        String message = notification.getMessage();

        // A missing message renders as an empty string, so the title is cleared instead of keeping
        // a recycled row's text.
        if (message == null) {
            message = "";
        }

        textViewTitle.setText(markdownRenderer.render(message));

        TextView textViewSubtitle = holder.getSubtitle();
        Context context = holder.getSubtitle().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.subtitle.context");
        // The subtitle shows the position date formatted as relative time with the subtitle's
        // context.
        textViewSubtitle.setText(DateFormatter.formatRelativeTime(context, notification.getPositionDate()));

        // The dot is shown for unread notifications; for read ones it takes the visibility given
        // as the last argument.
        ViewExtensionsKt.setVisibleOr(holder.getUnreadDot(), notification.isUnread(), 4);
    }

    @Override
    protected NotificationViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NotificationItemBinding binding = NotificationItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        // The dot colour is read once per created holder, not on each bind, so an existing holder
        // keeps the colour it was created with.
        int color = this.brandingService.getMobileNotificationDotColor();
        return new NotificationViewHolder(binding, color);
    }

    @Override
    public boolean isForViewType(Object o, List list, int position) {
        return isForViewType((DiffItem) o, list, position);
    }

    @Override
    public void onBindViewHolder(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        onBindViewHolder((NotificationItem) o, (NotificationViewHolder) viewHolder, list);
    }

    /**
     * Caches the row's views plus its current click subscription; one holder is rebound to many
     * notifications over its life.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        private final ShapeableAvatarView avatar;

        private final TextView title;

        private final TextView subtitle;

        private final AppCompatImageView unreadDot;

        /**
         * Null until the first bind; afterwards holds the live click subscription for the
         * notification currently shown.
         */
        private Disposable disposable;

        public NotificationViewHolder(NotificationItemBinding binding, int unreadDotColor) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            // SRC_IN replaces the dot image's colour with unreadDotColor and keeps its shape.
            binding.unreadDot.setColorFilter(unreadDotColor, PorterDuff.Mode.SRC_IN);
            ShapeableAvatarView shapeableAvatarViewAvatar = binding.avatar;
            Intrinsics.checkNotNullExpressionValue(shapeableAvatarViewAvatar, "binding.avatar");
            this.avatar = shapeableAvatarViewAvatar;
            TextView textViewTitle = binding.title;
            Intrinsics.checkNotNullExpressionValue(textViewTitle, "binding.title");
            this.title = textViewTitle;
            TextView textViewSubtitle = binding.subtitle;
            Intrinsics.checkNotNullExpressionValue(textViewSubtitle, "binding.subtitle");
            this.subtitle = textViewSubtitle;
            AppCompatImageView appCompatImageViewUnreadDot = binding.unreadDot;
            Intrinsics.checkNotNullExpressionValue(appCompatImageViewUnreadDot, "binding.unreadDot");
            this.unreadDot = appCompatImageViewUnreadDot;
        }

        public final ShapeableAvatarView getAvatar() {
            return this.avatar;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final AppCompatImageView getUnreadDot() {
            return this.unreadDot;
        }

        public final Disposable getDisposable() {
            return this.disposable;
        }

        public final void setDisposable(Disposable disposable) {
            this.disposable = disposable;
        }
    }
}
