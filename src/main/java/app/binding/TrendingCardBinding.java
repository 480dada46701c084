/*
 * Binds the trending card item layout, rooted at a MaterialCardView, to typed fields for its
 * avatar row, featured header, content text, gallery image views, attachment and button. inflate
 * creates the card from its layout and passes the root to bind. bind runs twenty id lookups in a
 * fixed order, builds the binding only if every one finds a view, and otherwise throws a
 * NullPointerException naming the first id not found. Two of those ids come from library resource
 * classes instead of the app's own, so the layout must use those same ids. The root card is stored
 * twice, as rootView and as rootCard.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

/**
 * All fields are final, and an instance exists only after bind has found every view, so no field
 * is null.
 */
public final class TrendingCardBinding implements ViewBinding {
  /**
   * The card root returned by getRoot; rootCard refers to the same object.
   */
  private final MaterialCardView rootView;

  public final AttachmentView attachment;

  public final AvatarView avatar;

  /**
   * Flow is a ConstraintLayout helper that positions referenced views rather than drawing content
   * of its own, yet it still needs its own id in the layout to be bound here.
   */
  public final Flow avatarFlow;

  public final AppCompatTextView avatarSubtitle;

  public final AppCompatTextView avatarTitle;

  public final Button button;

  /**
   * An alias of the root card, set by a cast in bind rather than by a lookup.
   */
  public final MaterialCardView rootCard;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView contentText;

  public final Flow featuredFlow;

  public final AppCompatTextView featuredLabel;

  public final AppCompatTextView featuredTitle;

  public final FlexboxLayout flexboxVerticalContainer;

  public final FlexboxLayout gallery;

  public final AppCompatTextView galleryCount;

  public final ShapeableImageView icon;

  public final BlinkImageViewImpl imageOne;

  public final BlinkImageViewImpl imageThree;

  public final FrameLayout imageThreeContainer;

  public final ShapeableImageView imageThreeOverlay;

  public final BlinkImageViewImpl imageTwo;

  private TrendingCardBinding(MaterialCardView rootView, AttachmentView attachment,
      AvatarView avatar, Flow avatarFlow, AppCompatTextView avatarSubtitle,
      AppCompatTextView avatarTitle, Button button, MaterialCardView rootCard,
      ConstraintLayout contentLayout, AppCompatTextView contentText, Flow featuredFlow,
      AppCompatTextView featuredLabel, AppCompatTextView featuredTitle,
      FlexboxLayout flexboxVerticalContainer, FlexboxLayout gallery,
      AppCompatTextView galleryCount, ShapeableImageView icon, BlinkImageViewImpl imageOne,
      BlinkImageViewImpl imageThree, FrameLayout imageThreeContainer,
      ShapeableImageView imageThreeOverlay, BlinkImageViewImpl imageTwo) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.avatar = avatar;
    this.avatarFlow = avatarFlow;
    this.avatarSubtitle = avatarSubtitle;
    this.avatarTitle = avatarTitle;
    this.button = button;
    this.rootCard = rootCard;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.featuredFlow = featuredFlow;
    this.featuredLabel = featuredLabel;
    this.featuredTitle = featuredTitle;
    this.flexboxVerticalContainer = flexboxVerticalContainer;
    this.gallery = gallery;
    this.galleryCount = galleryCount;
    this.icon = icon;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageThreeContainer = imageThreeContainer;
    this.imageThreeOverlay = imageThreeOverlay;
    this.imageTwo = imageTwo;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflation itself never attaches, so the card root is what bind receives.
   */
  public static TrendingCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trending_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a MaterialCardView root containing all twenty ids; a root of another type throws a
   * ClassCastException at the cast, and a missing id throws a NullPointerException naming it.
   */
  public static TrendingCardBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attachment;
      AttachmentView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_flow;
      Flow avatarFlow = ViewBindings.findChildViewById(rootView, id);
      if (avatarFlow == null) {
        break missingId;
      }

      id = R.id.avatar_subtitle;
      AppCompatTextView avatarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarSubtitle == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      AppCompatTextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.button; the same root object is cast again when the
      // binding is constructed.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      // This id comes from the material library's R class rather than the app's, so the card
      // layout must give this ConstraintLayout that library id for the lookup to find it.
      id = com.google.android.material.R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.featured_flow;
      Flow featuredFlow = ViewBindings.findChildViewById(rootView, id);
      if (featuredFlow == null) {
        break missingId;
      }

      id = R.id.featured_label;
      AppCompatTextView featuredLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuredLabel == null) {
        break missingId;
      }

      id = R.id.featured_title;
      AppCompatTextView featuredTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.flexbox_vertical_container;
      // Each result is assigned to its declared type, so an id found on a view of another class
      // fails with a ClassCastException instead of the missing-id error.
      FlexboxLayout flexboxVerticalContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexboxVerticalContainer == null) {
        break missingId;
      }

      id = R.id.gallery;
      FlexboxLayout gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.gallery_count;
      AppCompatTextView galleryCount = ViewBindings.findChildViewById(rootView, id);
      if (galleryCount == null) {
        break missingId;
      }

      // Like content above, this id comes from a library R class, here the firebase one, so the
      // layout's ShapeableImageView must carry that id.
      id = com.google.firebase.R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_one;
      BlinkImageViewImpl imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // The third image, its FrameLayout container and its overlay image are three separate ids,
      // and each must be present for bind to succeed.
      id = R.id.image_three;
      BlinkImageViewImpl imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_three_container;
      FrameLayout imageThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageThreeContainer == null) {
        break missingId;
      }

      id = R.id.image_three_overlay;
      ShapeableImageView imageThreeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageThreeOverlay == null) {
        break missingId;
      }

      id = R.id.image_two;
      BlinkImageViewImpl imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root card is passed twice, as rootView
      // and as rootCard.
      return new TrendingCardBinding((MaterialCardView) rootView, attachment, avatar, avatarFlow,
          avatarSubtitle, avatarTitle, button, rootCard, contentLayout, contentText, featuredFlow,
          featuredLabel, featuredTitle, flexboxVerticalContainer, gallery, galleryCount, icon,
          imageOne, imageThree, imageThreeContainer, imageThreeOverlay, imageTwo);
    }
    // Worked case: if gallery is absent, the twelve lookups before it succeed, id holds
    // R.id.gallery at the break, the later lookups never run, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
