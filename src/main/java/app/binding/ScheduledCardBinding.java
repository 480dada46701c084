/*
 * Binds the views of a scheduled-item card, rooted at a ConstraintLayout, to typed fields. inflate
 * builds the card from its layout and passes the root to bind. bind looks up eleven required
 * children by id and throws NullPointerException naming the first missing one, so a returned
 * binding has no null field. The root is reachable through getRoot and through container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

/**
 * Fields are final and set only by the private constructor, which only bind calls after all its
 * checks pass.
 */
public final class ScheduledCardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ShapeableImageView adornment;

  /**
   * Required separately from adornment: each of the two image views must exist under its own id.
   */
  public final ShapeableImageView adornmentBackground;

  public final MaterialCardView card;

  public final AppCompatImageView chevron;

  public final AppCompatTextView dateDay;

  public final AppCompatTextView dateMonth;

  /**
   * Same object as root, cast from the view given to bind.
   */
  public final ConstraintLayout container;

  public final AppCompatTextView from;

  /**
   * Declared as ShapeableAvatarView, so the view under this id must be that class. The lookup
   * result is cast on assignment, and another class throws ClassCastException.
   */
  public final ShapeableAvatarView postImage;

  public final AppCompatTextView postText;

  public final AppCompatTextView postTime;

  public final AppCompatTextView postType;

  private ScheduledCardBinding(ConstraintLayout root, ShapeableImageView adornment,
      ShapeableImageView adornmentBackground, MaterialCardView card, AppCompatImageView chevron,
      AppCompatTextView dateDay, AppCompatTextView dateMonth, ConstraintLayout container,
      AppCompatTextView from, ShapeableAvatarView postImage, AppCompatTextView postText,
      AppCompatTextView postTime, AppCompatTextView postType) {
    this.root = root;
    this.adornment = adornment;
    this.adornmentBackground = adornmentBackground;
    this.card = card;
    this.chevron = chevron;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.container = container;
    this.from = from;
    this.postImage = postImage;
    this.postText = postText;
    this.postTime = postTime;
    this.postType = postType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in the order they appear, and the first null ends the method. The root cast sits
   * after the first six lookups, so a wrong root type is reported only if adornment through
   * dateMonth were all found. A missing later view is reported only when the root type is right.
   */
  public static ScheduledCardBinding bind(View view) {
    int id;
    ShapeableImageView adornment = ViewBindings.findChildViewById(view, R.id.adornment);
    if (adornment == null) {
      id = R.id.adornment;
      // getResourceName makes the message read as package:id/entry. It throws
      // Resources.NotFoundException instead if the id is not in these resources.
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    ShapeableImageView adornmentBackground = ViewBindings.findChildViewById(view, R.id.adornment_background);
    if (adornmentBackground == null) {
      id = R.id.adornment_background;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    MaterialCardView card = ViewBindings.findChildViewById(view, R.id.card);
    if (card == null) {
      id = R.id.card;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatImageView chevron = ViewBindings.findChildViewById(view, R.id.chevron);
    if (chevron == null) {
      id = R.id.chevron;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatTextView dateDay = ViewBindings.findChildViewById(view, R.id.date_day);
    if (dateDay == null) {
      id = R.id.date_day;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatTextView dateMonth = ViewBindings.findChildViewById(view, R.id.date_month);
    if (dateMonth == null) {
      id = R.id.date_month;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // Casts rather than searches: the card's root must itself be a ConstraintLayout.
    ConstraintLayout container = (ConstraintLayout) view;
    AppCompatTextView from = ViewBindings.findChildViewById(view, R.id.from);
    if (from == null) {
      id = R.id.from;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    ShapeableAvatarView postImage = ViewBindings.findChildViewById(view, R.id.post_image);
    if (postImage == null) {
      id = R.id.post_image;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatTextView postText = ViewBindings.findChildViewById(view, R.id.post_text);
    if (postText == null) {
      id = R.id.post_text;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatTextView postTime = ViewBindings.findChildViewById(view, R.id.post_time);
    if (postTime == null) {
      id = R.id.post_time;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    AppCompatTextView postType = ViewBindings.findChildViewById(view, R.id.post_type);
    if (postType == null) {
      id = R.id.post_type;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // The root is cast again for the root parameter; root and container are the same object.
    return new ScheduledCardBinding((ConstraintLayout) view, adornment, adornmentBackground, card, chevron, dateDay, dateMonth, container, from, postImage, postText, postTime, postType);
  }

  /**
   * parent provides layout params for the card root without attaching it. attachToParent true then
   * adds it with addView, which needs a non-null parent; false allows a null parent.
   */
  public static ScheduledCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scheduled_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    // A layout missing any of the eleven ids fails here with NullPointerException, after the card
    // may already have been added to parent.
    return bind(root);
  }
}
