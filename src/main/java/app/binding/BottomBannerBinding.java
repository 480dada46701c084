/*
 * Binds the view_bottom_banner layout, whose content is inflated straight into a caller-supplied
 * parent. inflate adds the layout's children to that parent and then binds the parent itself as
 * the root. bind searches the root's children for six ids in a fixed order and throws on the first
 * that is absent, so callers never receive a partly filled binding. The root is kept as a plain
 * View and never cast, so any parent type works.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomBannerBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent passed in, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView bannerAction;

  @NonNull
  public final ShapeableImageView bannerIcon;

  @NonNull
  public final AppCompatTextView bannerSubtitle;

  @NonNull
  public final AppCompatTextView bannerTitle;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout textContainer;

  private BottomBannerBinding(@NonNull View rootView, @NonNull AppCompatImageView bannerAction,
      @NonNull ShapeableImageView bannerIcon, @NonNull AppCompatTextView bannerSubtitle,
      @NonNull AppCompatTextView bannerTitle, @NonNull MaterialCardView card,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.bannerAction = bannerAction;
    this.bannerIcon = bannerIcon;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
    this.card = card;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front even though the parameter is marked @NonNull, because the layout's
    // children are added to this parent and the parent is the view that gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the children become
    // parent's children and the returned view is not needed.
    inflater.inflate(R.layout.view_bottom_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomBannerBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the code after the block can name the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_banner_action;
      AppCompatImageView bannerAction = ViewBindings.findChildViewById(rootView, id);
      if (bannerAction == null) {
        break missingId;
      }

      id = R.id.bottom_banner_icon;
      ShapeableImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bottom_banner_subtitle;
      AppCompatTextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_banner_title;
      AppCompatTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the arguments follow the constructor's
      // parameter order, and the two AppCompatTextView arguments share a type, so swapping
      // subtitle and title would compile and silently mis-assign them.
      return new BottomBannerBinding(rootView, bannerAction, bannerIcon, bannerSubtitle,
          bannerTitle, card, textContainer);
    }
    // For example, if the icon and subtitle are found but the title is not, id holds
    // bottom_banner_title here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
