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

import b3.c_2;

import app.branding.BrandingStyler;

import ci.w_2;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

import entity.EntityMeta;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ui.markdown.MarkdownRenderer;

import app.collections.l_2;
import app.collections.m_2;

import spans.ContextUtils;

import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.ResourcesKt;
import app.tint.ViewExtensionsKt;

import app.util.ColorAdjuster;
import app.util.DateFormatter;

import app.binding.NotificationItemBinding;

/**
 * Binds NotificationItem.Notification rows: avatar, markdown message, relative date and unread
 * dot. Row clicks go to onClickObserver.
 */
public final class NotificationDelegate extends u2.b_2 {

    private final c_2<NotificationItem.Notification> onClickObserver;

    private final BrandingStyler brandingService;

    private final MarkdownRenderer markdownProvider;

    public NotificationDelegate(c_2<NotificationItem.Notification> onClickObserver, BrandingStyler brandingService, MarkdownRenderer markdownProvider) {
        super();
        l_2.f(onClickObserver, "onClickObserver");
        l_2.f(brandingService, "brandingService");
        l_2.f(markdownProvider, "markdownProvider");
        this.onClickObserver = onClickObserver;
        this.brandingService = brandingService;
        this.markdownProvider = markdownProvider;
    }

    /**
     * Padding is reset to 0 first because bindSurveyAvatar adds padding, and a recycled holder may
     * last have shown a survey row.
     */
    private final void bindAvatar(NotificationViewHolder holder, NotificationItem.Notification notification) {
        ViewExtensionsKt.setAllPadding(holder.getAvatar(), 0);
        ShapeableAvatarView avatar = holder.getAvatar();
        EntityMeta entityMeta = notification.getEntityMeta();
        String label;
        // Fall back to the secondary label when the primary one is missing
        if (entityMeta == null || (label = entityMeta.getPrimaryLabel()) == null) {
            EntityMeta fallbackMeta = notification.getEntityMeta();
            label = fallbackMeta != null ? fallbackMeta.getSecondaryLabel() : null;
        }
        // Each field tolerates a missing entityMeta; with none, label, image and placeholder key
        // are all null.
        EntityMeta imageMeta = notification.getEntityMeta();
        String imageUrl = imageMeta != null ? imageMeta.getImageUrl() : null;
        // Uri.parse is only reached with a non-null URL; no URL means no image URI.
        Uri imageUri = imageUrl != null ? Uri.parse(imageUrl) : null;
        EntityMeta keyMeta = notification.getEntityMeta();
        String imageKey = keyMeta != null ? keyMeta.getImageKey() : null;
        EntityMeta placeholderMeta = notification.getEntityMeta();
        AvatarView.bindAvatar$default(avatar, label, imageKey, null,
                AvatarShape.Companion.placeholder$default(
                        AvatarShape.Companion,
                        placeholderMeta != null ? placeholderMeta.getPlaceholderKey() : null,
                        null,
                        false,
                        false,
                        14,
                        null
                ),
                imageUri, 4, null
        );
        // Both avatar branches set this same shape, so the corners match whichever branch last
        // bound the holder.
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(
                ContextUtils.contextOf(holder),
                R.style.ShapeAppearanceOverlay_DefaultRadius,
                R.style.ShapeAppearanceOverlay_DefaultRadius
        ).build();
        l_2.e(shapeAppearanceModel, "builder(\n            hol…Radius,\n        ).build()");
        holder.getAvatar().setShapeAppearanceModel(shapeAppearanceModel);
    }

    private final void bindNotificationAvatar(NotificationItem.Notification notification, NotificationViewHolder holder) {
        // Survey-created notifications show a fixed icon instead of the entity's avatar.
        if (notification.isSurveyCreated()) {
            bindSurveyAvatar(holder);
        } else {
            bindAvatar(holder, notification);
        }
    }

    /**
     * Fixed icon tinted with the highlight colour, over a translucent highlight background whose
     * alpha comes from a dimen resource.
     */
    private final void bindSurveyAvatar(NotificationViewHolder holder) {
        holder.getAvatar().setImageDrawable(DrawableExtensionsKt.getTintedDrawableByColor(ContextUtils.contextOf(holder), R.drawable.ic_thumbs_up_down, Integer.valueOf(R.color.highlight)));
        View avatar = holder.getAvatar();
        int color = ContextCompat.getColor(ContextUtils.contextOf(holder), R.color.highlight);
        Resources resources = ContextUtils.contextOf(holder).getResources();
        l_2.e(resources, "holder.context.resources");
        avatar.setBackgroundColor(ColorAdjuster.withAlpha(color, ResourcesKt.getFloatResource(resources, R.dimen.icon_background_alpha)));
        // This padding insets the icon; bindAvatar sets it back to 0 for non-survey rows.
        ViewExtensionsKt.setAllPadding(holder.getAvatar(), ContextDimensionsKt.getDimensionPixelD(ContextUtils.contextOf(holder)));
        ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(
                ContextUtils.contextOf(holder),
                R.style.ShapeAppearanceOverlay_DefaultRadius,
                R.style.ShapeAppearanceOverlay_DefaultRadius
        ).build();
        l_2.e(shapeAppearanceModel, "builder(\n            hol…Radius,\n        ).build()");
        holder.getAvatar().setShapeAppearanceModel(shapeAppearanceModel);
    }

    private final void subscribeClicks(NotificationViewHolder holder, NotificationItem.Notification notification) {
        // The previous subscription must be disposed because holders are reused. Without this, one
        // tap would also notify the notification bound earlier, and subscriptions would pile up.
        Disposable disposable = holder.getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }

        View itemView = holder.itemView;
        l_2.e(itemView, "holder.itemView");
        Observable clickObservable = z2.a_2.a(itemView);
        final class ClickHandler extends m_2 implements ni.l_2 {
            ClickHandler() {
                super(1);
            }

            public final void notifyClick(w_2 unit) {
                // Sends the notification captured at this bind, which is why clicks are
                // resubscribed on every bind.
                NotificationDelegate.this.onClickObserver.accept(notification);
            }

            @Override
            public Object invoke(Object o) {
                notifyClick((w_2) o);
                return w_2.a;
            }
        }

        ni.l_2 clickHandler = new ClickHandler();
        // Stored on the holder so the next bind can dispose it.
        holder.setDisposable(clickObservable
                .subscribe(o -> invokeClickHandler(clickHandler, o)));
    }

    private static final void invokeClickHandler(ni.l_2 handler, Object o) {
        l_2.f(handler, "$tmp0");
        handler.invoke(o);
    }

    protected boolean w(DiffItem item, List<? extends DiffItem> items, int position) {
        l_2.f(item, "item");
        l_2.f(items, "items");

        // Matches on the element at position, not the item argument.
        return items.get(position) instanceof NotificationItem.Notification;
    }

    protected void y(NotificationItem item, NotificationViewHolder holder, List<? extends Object> payloads) {
        l_2.f(item, "item");
        l_2.f(holder, "holder");
        l_2.f(payloads, "payloads");
        NotificationItem.Notification notification = (NotificationItem.Notification) item;
        subscribeClicks(holder, notification);
        bindNotificationAvatar(notification, holder);

        TextView textViewTitle = holder.getTitle();

        MarkdownRenderer markdownRenderer = markdownProvider;
        String message = notification.getMessage();

        // A null message renders as empty text rather than leaving the previous row's text.
        if (message == null) {
            message = "";
        }

        textViewTitle.setText(markdownRenderer.render(message));

        TextView textViewSubtitle = holder.getSubtitle();
        Context context = holder.getSubtitle().getContext();
        l_2.e(context, "holder.subtitle.context");
        textViewSubtitle.setText(DateFormatter.formatRelativeTime(context, notification.getPositionDate()));

        // 4 is View.INVISIBLE: read rows hide the dot but keep its space, so the layout does not
        // shift.
        ViewExtensionsKt.setVisibleOr(holder.getUnreadDot(), notification.isUnread(), 4);
    }

    @Override
    protected NotificationViewHolder p(ViewGroup parent) {
        l_2.f(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NotificationItemBinding binding = NotificationItemBinding.inflate(inflater, parent, false);
        l_2.e(binding, "inflate(\n               …      false\n            )");
        // The dot colour is read once per created holder, so it does not change on rebind.
        int color = this.brandingService.getMobileNotificationDotColor();
        return new NotificationViewHolder(binding, color);
    }

    @Override
    public boolean w(Object o, List list, int position) {
        return w((DiffItem) o, list, position);
    }

    @Override
    public void y(Object o, RecyclerView.ViewHolder viewHolder, List list) {
        // The casts assume items are NotificationItems and the holder was created by p.
        y((NotificationItem) o, (NotificationViewHolder) viewHolder, list);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        private final ShapeableAvatarView avatar;

        private final TextView title;

        private final TextView subtitle;

        private final AppCompatImageView unreadDot;

        /**
         * Null until the first bind subscribes clicks.
         */
        private Disposable disposable;

        public NotificationViewHolder(NotificationItemBinding binding, int unreadDotColor) {
            super(binding.getRoot());
            l_2.f(binding, "binding");

            // SRC_IN replaces the dot's opaque pixels with the branding colour and keeps its
            // shape.
            binding.unreadDot.setColorFilter(unreadDotColor, PorterDuff.Mode.SRC_IN);
            ShapeableAvatarView shapeableAvatarViewAvatar = binding.avatar;
            l_2.e(shapeableAvatarViewAvatar, "binding.avatar");
            this.avatar = shapeableAvatarViewAvatar;
            TextView textViewTitle = binding.title;
            l_2.e(textViewTitle, "binding.title");
            this.title = textViewTitle;
            TextView textViewSubtitle = binding.subtitle;
            l_2.e(textViewSubtitle, "binding.subtitle");
            this.subtitle = textViewSubtitle;
            AppCompatImageView appCompatImageViewUnreadDot = binding.unreadDot;
            l_2.e(appCompatImageViewUnreadDot, "binding.unreadDot");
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
