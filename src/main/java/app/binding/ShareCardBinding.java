/*
 * Wraps an already inflated view tree. bind takes its root, fetches eleven required descendants by
 * ID in field order, and passes them with the root to the private constructor. No inflate method
 * is offered, so callers must obtain the view elsewhere before binding. The root ConstraintLayout
 * is held both privately, for getRoot, and as the public main field; any missing descendant makes
 * bind throw with that view's resource name rather than return a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ShareCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addMediaButton;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final AppCompatImageView calendarButton;

  @NonNull
  public final AppCompatImageView cameraButton;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final View cardShadow;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * The same object as the root; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A descendant ConstraintLayout found by its own ID, distinct from main and the root.
   */
  @NonNull
  public final ConstraintLayout shareBoxCard;

  @NonNull
  public final TextView shareMessage;

  private ShareCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addMediaButton, @NonNull AvatarView avatar,
      @NonNull Barrier buttonBarrier, @NonNull AppCompatImageView calendarButton,
      @NonNull AppCompatImageView cameraButton, @NonNull MaterialCardView cardContainer,
      @NonNull View cardShadow, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout shareBoxCard,
      @NonNull TextView shareMessage) {
    this.rootView = rootView;
    this.addMediaButton = addMediaButton;
    this.avatar = avatar;
    this.buttonBarrier = buttonBarrier;
    this.calendarButton = calendarButton;
    this.cameraButton = cameraButton;
    this.cardContainer = cardContainer;
    this.cardShadow = cardShadow;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.main = main;
    this.shareBoxCard = shareBoxCard;
    this.shareMessage = shareMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareCardBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break out of missingId reports the first absent view.
    // The views after it are never checked.
    int id;
    missingId: {
      id = R.id.add_media_button;
      // findChildViewById searches only the root's descendants and returns null when the ID is
      // absent. A match of the wrong class fails the generic cast with ClassCastException.
      AppCompatImageView addMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (addMediaButton == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.button_barrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.calendar_button;
      AppCompatImageView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.camera_button;
      AppCompatImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_shadow;
      View cardShadow = ViewBindings.findChildViewById(rootView, id);
      if (cardShadow == null) {
        break missingId;
      }

      // Guidelines and the barrier are layout helpers, but they are still required: a null here
      // aborts the bind like any other missing view.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById cannot return it. A root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.share_box_card;
      ConstraintLayout shareBoxCard = ViewBindings.findChildViewById(rootView, id);
      if (shareBoxCard == null) {
        break missingId;
      }

      id = R.id.share_message;
      TextView shareMessage = ViewBindings.findChildViewById(rootView, id);
      if (shareMessage == null) {
        break missingId;
      }

      // The three AppCompatImageView arguments share a type, as do the two Guidelines, so their
      // order must match the constructor exactly. A swap would compile but bind the wrong views.
      return new ShareCardBinding((ConstraintLayout) rootView, addMediaButton, avatar,
          buttonBarrier, calendarButton, cameraButton, cardContainer, cardShadow, guideline4,
          guideline5, main, shareBoxCard, shareMessage);
    }
    // getResourceName gives the package:id/name form, so the message identifies the missing view
    // by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
