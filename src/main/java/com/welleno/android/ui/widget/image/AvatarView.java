/*
 * Renders a user's avatar inside a constraint layout. A BlinkImageViewImpl child fills the layout
 * and shows the image, and an optional small adornment image in the bottom-end corner shows
 * presence, status or a custom badge. bindAvatar picks a placeholder (a given drawable, or a text
 * drawable built from avatarId) and then loads a uri or name through the child's ImageLoader,
 * skipping all work when its inputs repeat. bindClickEvent turns clicks into contact actions
 * posted on the event bus. brandingService, dataManager and rxEventBus must be set before the
 * methods that read them, or their getters throw.
 */
package com.welleno.android.ui.widget.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.branding.BrandingStyler;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.UserPresence;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.widget.TextDrawable;

import app.tint.DrawableExtensionsKt;
import app.tint.ImageViewExtensionsKt;
import app.tint.ViewExtensionsKt;

import imageloader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.NoWhenBranchMatchedException;

import app.navigation.ContactDetailAction;
import navigation.ContactProfileAction;

import app.sync.EventBus;
import app.sync.SyncManager;

import app.util.TextUtilsKt;
import androidx.appcompat.content.res.AppCompatResources;
import com.jakewharton.rxbinding3.view.RxView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class AvatarView extends ManagedAvatarLayout {
   public static final AvatarView.Companion Companion = new AvatarView.Companion((DefaultConstructorMarker)null);
   public BlinkImageViewImpl avatar;
   /**
    * avatarId, avatarStyle, imageUri and name cache the last bindAvatar inputs for its repeat
    * check; clearAvatar resets them.
    */
   private String avatarId;
   private AvatarShape avatarStyle;
   /**
    * Read when text placeholders are built, so it must be set before bindAvatar receives an
    * avatarId without a drawable.
    */
   public BrandingStyler brandingService;
   /**
    * Current click subscription; each bindClickEvent call disposes it before deciding whether to
    * subscribe again.
    */
   private Disposable clickSubscription;
   /**
    * Asked by bindUserPresence whether status adornments apply at all.
    */
   public SyncManager dataManager;
   private Uri imageUri;
   private String name;
   public EventBus rxEventBus;

   /**
    * Every constructor ends by adding the image child, so avatar is set once construction returns.
    */
   public AvatarView(Context context) {
      super(context);
      this.setupAvatarView(context, (AttributeSet)null);
   }

   public AvatarView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setupAvatarView(context, attrs);
   }

   public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.setupAvatarView(context, attrs);
   }

   private final ImageLoader applyAvatarStyle(ImageLoader loader, ImageLoader.Transform transform) {
      return loader.transform(transform);
   }

   private final ImageLoader applyClickHandler(ImageLoader loader) {
      // Clears the view background once the image has loaded
      final class ClearBackgroundListener extends Lambda implements Function1 {
         ClearBackgroundListener() {
            super(1);
         }

         public final void onLoaded(ImageLoader.Result.Success result) {
            AvatarView.this.setBackground((Drawable)null);
         }

         @Override
         public Object invoke(Object value) {
            this.onLoaded((ImageLoader.Result.Success)value);
            return Unit.INSTANCE;
         }
      }
      // Mask 2 leaves the listener builder's second argument at its default, so only the success
      // callback is given.
      return loader.listener(new ImageLoader.ListenerBuilder(new ClearBackgroundListener(), null, 2, null));
   }

   private final ImageLoader applyDrawable(ImageLoader loader, String text, ImageLoader.Transform transform) {
      // Wraps the text drawable built for this transform as a drawable source and loads it as the
      // placeholder.
      return ImageLoader.ImageLoaderCore.load$default(loader, new ImageLoader.Source.DrawableSource(this.buildAvatarDrawable(transform, text)), null, 2, null);
   }

   /**
    * Reuses the adornment already in the layout, or creates an unattached view with the same id
    * that showAdornment later adds.
    */
   private final AppCompatImageView getAdornmentView() {
      AppCompatImageView adornmentView = (AppCompatImageView)this.findViewById(R.id.adornment);
      if (adornmentView == null) {
         adornmentView = new AppCompatImageView(this.getContext());
         adornmentView.setId(R.id.adornment);
      }

      return adornmentView;
   }

   private static final void invokeFunction(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   /**
    * Each mask bit sets one argument to null: 1 name, 2 avatarId, 4 drawable, 8 avatarStyle, 16
    * imageUri. A non-null marker always throws.
    */
   public static void bindAvatar$default(AvatarView view, String name, String avatarId, Drawable drawable, AvatarShape avatarStyle, Uri imageUri, int mask, Object superMarker) {
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindAvatar");
      } else {
         if ((mask & 1) != 0) {
            name = null;
         }

         if ((mask & 2) != 0) {
            avatarId = null;
         }

         if ((mask & 4) != 0) {
            drawable = null;
         }

         if ((mask & 8) != 0) {
            avatarStyle = null;
         }

         if ((mask & 16) != 0) {
            imageUri = null;
         }

         view.bindAvatar(name, avatarId, drawable, avatarStyle, imageUri);
      }
   }

   /**
    * Mask bit 2 replaces color with the white color resource; the one-argument bindUserPresence
    * relies on this.
    */
   public static void bindUserPresence$default(AvatarView view, UserPresence presence, int color, int mask, Object superMarker) {
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindUserPresence");
      } else {
         if ((mask & 2) != 0) {
            color = ContextCompat.getColor(view.getContext(), R.color.white);
         }

         view.bindUserPresence(presence, color);
      }
   }

   /**
    * Same scheme as for presence: mask bit 2 substitutes white for the color.
    */
   public static void bindUserStatus$default(AvatarView view, UserStatus status, int color, int mask, Object superMarker) {
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindUserStatus");
      } else {
         if ((mask & 2) != 0) {
            color = ContextCompat.getColor(view.getContext(), R.color.white);
         }

         view.bindUserStatus(status, color);
      }
   }

   /**
    * RoundCorners gives a round text drawable whose corner radius is converted from dp to pixels,
    * and Border gives a rectangle. Both use the secondary branding color for the border and pass
    * the primary color with the text. Any other transform throws NoWhenBranchMatchedException.
    */
   private final Drawable buildAvatarDrawable(ImageLoader.Transform transform, String text) {
      TextDrawable drawable;
      if (transform instanceof ImageLoader.Transform.RoundCorners) {
         drawable = TextDrawable.Companion.builder().withBorder().withBorderColor(this.getBrandingService().getSecondaryColor()).withShape()
               .buildRound(text, this.getBrandingService().getPrimaryColor(), ViewExtensionsKt.dpToPxFloat(((ImageLoader.Transform.RoundCorners)transform).getRadius()));
      } else {
         if (!(transform instanceof ImageLoader.Transform.Border)) {
            throw new NoWhenBranchMatchedException();
         }

         drawable = TextDrawable.Companion.builder().withBorder().withBorderColor(this.getBrandingService().getSecondaryColor()).withShape().buildRect(text, this.getBrandingService().getPrimaryColor());
      }

      return drawable;
   }

   private final void setupAvatarView(Context context, AttributeSet attrs) {
      BlinkImageViewImpl avatarView = new BlinkImageViewImpl(context);
      avatarView.setId(R.id.avatar);
      // Zero width and height, with all four edges bound to the parent (id 0), make the image fill
      // the whole layout.
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
      params.topToTop = 0;
      params.startToStart = 0;
      params.endToEnd = 0;
      params.bottomToBottom = 0;
      avatarView.setLayoutParams(params);
      this.addView(avatarView);
      this.setAvatar(avatarView);
   }

   private final void showAdornment(Drawable drawable, Integer backgroundColor, Object tag) {
      AppCompatImageView adornmentView = this.getAdornmentView();
      Unit tinted;
      // A color draws a tinted white_circle behind the icon; without one, any earlier background
      // is removed.
      if (backgroundColor != null) {
         int color = backgroundColor.intValue();
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "context");
         adornmentView.setBackground(DrawableExtensionsKt.getTintedDrawable(context, R.drawable.white_circle, color));
         tinted = Unit.INSTANCE;
      } else {
         tinted = null;
      }

      if (tinted == null) {
         adornmentView.setBackground((Drawable)null);
      }

      adornmentView.setImageDrawable(drawable);
      adornmentView.setTag(tag);
      this.sizeAdornment(adornmentView);
      // Removing first detaches a reused adornment before addView, which would otherwise throw
      // because the view already has a parent, and it keeps only one adornment child.
      this.removeAdornment();
      this.addView(adornmentView);
   }

   private final void sizeAdornment(AppCompatImageView adornmentView) {
      int maxSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.max_adornment_size);
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
      params.endToEnd = 0;
      params.bottomToBottom = 0;
      // The adornment spans 44% of the layout in each direction, e.g. 44 px on a 100 px avatar,
      // and max_adornment_size is set as its maximum width and height.
      params.matchConstraintPercentWidth = 0.44F;
      params.matchConstraintPercentHeight = 0.44F;
      adornmentView.setMaxHeight(maxSize);
      adornmentView.setMaxWidth(maxSize);
      adornmentView.setLayoutParams(params);
   }

   private final void setStatusAdornment(boolean away, boolean doNotDisturb, int color) {
      Drawable drawable;
      // Away takes precedence over do-not-disturb. With neither, the adornment is still shown,
      // with no image and a null tag, only the colored background.
      if (away) {
         drawable = AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_cancel_filled_white_x);
      } else if (doNotDisturb) {
         drawable = AppCompatResources.getDrawable(this.getContext(), R.drawable.ic_snoozed_circle);
      } else {
         drawable = null;
      }

      String tag;
      if (away) {
         tag = "away";
      } else if (doNotDisturb) {
         tag = "dnd";
      } else {
         tag = null;
      }

      this.showAdornment(drawable, color, tag);
   }

   public final void bindAvatar(String name, String avatarId, Drawable drawable, AvatarShape avatarStyle, Uri imageUri) {
      // Returns early when name, avatarId, style and uri all equal the last call. The drawable is
      // not compared, so a call that changes only the drawable does nothing.
      if (Intrinsics.areEqual(name, this.name) && Intrinsics.areEqual(avatarId, this.avatarId) && Intrinsics.areEqual(this.avatarStyle, avatarStyle) && Intrinsics.areEqual(this.imageUri, imageUri)) {
         return;
      }

      this.name = name;
      this.avatarId = avatarId;
      this.avatarStyle = avatarStyle;
      this.imageUri = imageUri;
      ImageLoader loader = this.getAvatar().imageLoader();
      ImageLoader.Transform transform;
      if (avatarStyle == null || (transform = avatarStyle.toTransform()) == null) {
         // Default border style when no shape is given
         transform = new ImageLoader.Transform.Border(0.0F, 0, 3, null);
      }

      this.applyAvatarStyle(this.applyClickHandler(loader.copy()), transform);
      // Placeholder step: an explicit drawable wins over a text drawable from avatarId, and with
      // neither no placeholder is loaded.
      if (drawable != null) {
         ImageLoader.ImageLoaderCore.load$default(loader, new ImageLoader.Source.DrawableSource(drawable), null, 2, null);
      } else if (avatarId != null) {
         this.applyDrawable(loader, avatarId, transform);
      }

      // Then the real image loads. imageUri wins over name when both are given; with neither, a
      // null URL and size are passed.
      if (imageUri != null) {
         loader.loadUri(imageUri);
      } else if (name != null) {
         loader.loadUrl(name, ImageSize.MEDIUM);
      } else {
         loader.loadUrl((String)null, (ImageSize)null);
      }
   }

   /** bindAvatar without an image uri. */
   public final void bindAvatar(String name, String avatarId, Drawable drawable, AvatarShape avatarStyle) {
      bindAvatar(name, avatarId, drawable, avatarStyle, null);
   }

   /** bindUserPresence with the default (white) colour. */
   public final void bindUserPresence(UserPresence presence) {
      bindUserPresence$default(this, presence, 0, 2, null);
   }

   /** bindUserStatus with the default (white) colour. */
   public final void bindUserStatus(UserStatus status) {
      bindUserStatus$default(this, status, 0, 2, null);
   }

   public final void bindClickEvent(String userId) {
      // The earlier subscription is disposed first, so an empty or invalid id also ends the
      // previous click handling.
      Disposable subscription = this.clickSubscription;
      if (subscription != null) {
         subscription.dispose();
      }

      boolean hasUserId;
      if (userId != null && userId.length() > 0) {
         hasUserId = true;
      } else {
         hasUserId = false;
      }

      if (hasUserId && !TextUtilsKt.isEmptyUserId(userId) && TextUtilsKt.isUserId(userId)) {
         // takeUntil on detaches ends the stream when the view leaves the window, so clicks are
         // not delivered after that.
         Observable observable = RxView.clicks(this).takeUntil(RxView.detaches(this));
         final class ClickHandler extends Lambda implements Function1 {
            ClickHandler() {
               super(1);
            }

            public final void onClick(Unit unit) {
               // When isSelfAvatarView holds, a ContactProfileAction is posted. Otherwise a
               // ContactDetailAction tagged FROM_AVATAR is posted, with mask 4 leaving its third
               // argument at its default.
               if (AvatarView.isSelfAvatarView(AvatarView.this, userId)) {
                  AvatarView.this.getRxEventBus().post(new ContactProfileAction(userId));
               } else {
                  AvatarView.this.getRxEventBus().post(new ContactDetailAction(ContactDetailAction.ContactSource.FROM_AVATAR, userId, null, 4, null));
               }
            }

            @Override
            public Object invoke(Object value) {
               this.onClick((Unit)value);
               return Unit.INSTANCE;
            }
         }
         Function1 clickHandler = new ClickHandler();
         this.clickSubscription = observable.subscribe(value -> invokeFunction(clickHandler, value));
      }

   }

   public final void bindUserPresence(UserPresence presence, int color) {
      Intrinsics.checkNotNullParameter(presence, "presence");
      // Removes the adornment when the user is not away and has notifications on, or whenever
      // dataManager reports user status inactive. Example: away with notifications enabled still
      // shows the away icon, and not away with notifications disabled shows the do-not-disturb
      // icon.
      if (!presence.isAway() && presence.areNotificationsEnabled() || !this.getDataManager().isUserStatusActive()) {
         this.removeAdornment();
         return;
      }

      this.setStatusAdornment(presence.isAway(), presence.areNotificationsDisabled(), color);
   }

   public final void bindUserStatus(UserStatus status, int color) {
      Intrinsics.checkNotNullParameter(status, "status");
      // None removes the adornment, and Away and Dnd map to their icons. Any other subtype shows
      // an adornment with only the colored background.
      if (status instanceof UserStatus.None) {
         this.removeAdornment();
      } else {
         this.setStatusAdornment(status instanceof UserStatus.Away, status instanceof UserStatus.Dnd, color);
      }
   }

   /**
    * Resetting the cached inputs makes the next bindAvatar load even if its arguments match
    * earlier ones.
    */
   public final void clearAvatar() {
      this.avatarId = null;
      this.name = null;
      this.avatarStyle = null;
      this.imageUri = null;
      this.getAvatar().reset();
      this.removeAdornment();
   }

   public final BlinkImageViewImpl getAvatar() {
      BlinkImageViewImpl avatar = this.avatar;
      if (avatar != null) {
         return avatar;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("avatar");
         return null;
      }
   }

   public final ImageLoader getAvatarBuilder() {
      return this.getAvatar().imageLoader();
   }

   /**
    * Throws UninitializedPropertyAccessException when unset, as do getAvatar, getDataManager and
    * getRxEventBus.
    */
   public final BrandingStyler getBrandingService() {
      BrandingStyler brandingService = this.brandingService;
      if (brandingService != null) {
         return brandingService;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("brandingService");
         return null;
      }
   }

   public final SyncManager getDataManager() {
      SyncManager dataManager = this.dataManager;
      if (dataManager != null) {
         return dataManager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("dataManager");
         return null;
      }
   }

   public final EventBus getRxEventBus() {
      EventBus rxEventBus = this.rxEventBus;
      if (rxEventBus != null) {
         return rxEventBus;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
         return null;
      }
   }

   public static final boolean isSelfAvatarView(AvatarView view, String userId) {
      return view.isSelfAvatar(userId);
   }

   public final void setAvatar(BlinkImageViewImpl avatar) {
      Intrinsics.checkNotNullParameter(avatar, "<set-?>");
      this.avatar = avatar;
   }

   public final void setBrandingService(BrandingStyler brandingService) {
      Intrinsics.checkNotNullParameter(brandingService, "<set-?>");
      this.brandingService = brandingService;
   }

   /**
    * A null drawable removes the adornment. Otherwise the drawable is shown tagged "custom", with
    * the optional background color.
    */
   public final void setCustomAdornment(Drawable drawable, Integer backgroundColor) {
      if (drawable == null) {
         this.removeAdornment();
      } else {
         this.showAdornment(drawable, backgroundColor, "custom");
      }
   }

   public final void setDataManager(SyncManager dataManager) {
      Intrinsics.checkNotNullParameter(dataManager, "<set-?>");
      this.dataManager = dataManager;
   }

   public final void setImageDrawable(int drawableRes) {
      // Clearing first drops the adornment and the cached bind inputs, so a later bindAvatar with
      // earlier values is not skipped.
      this.clearAvatar();
      ImageViewExtensionsKt.setTintedImageDrawable(this.getAvatar(), drawableRes, null);
   }

   public final void setImageDrawable(Drawable drawable) {
      this.clearAvatar();
      this.getAvatar().setImageDrawable(drawable);
   }

   public final void setRxEventBus(EventBus rxEventBus) {
      Intrinsics.checkNotNullParameter(rxEventBus, "<set-?>");
      this.rxEventBus = rxEventBus;
   }

   private final boolean isSelfAvatar(String userId) {
      return TextUtilsKt.isGroupId(userId);
   }

   private final void removeAdornment() {
      View adornmentView = this.findViewById(R.id.adornment);
      this.removeView(adornmentView);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
