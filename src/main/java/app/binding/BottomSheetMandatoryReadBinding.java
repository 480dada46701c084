/*
 * Wraps a bottom-sheet layout whose root is a RelativeLayout and exposes its subtitle, title,
 * button, icon and progress bar as typed fields. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each child by id and builds the binding only when every one is found. A missing
 * child stops the lookup and raises a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.PlainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetMandatoryReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomFeedItemSubtitle;

  @NonNull
  public final TextView bottomFeedItemTitle;

  /**
   * Not looked up: bind passes the cast root here, so container and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PlainButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private BottomSheetMandatoryReadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomFeedItemSubtitle, @NonNull TextView bottomFeedItemTitle,
      @NonNull RelativeLayout container, @NonNull PlainButton button,
      @NonNull AppCompatImageView icon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomFeedItemSubtitle = bottomFeedItemSubtitle;
    this.bottomFeedItemTitle = bottomFeedItemTitle;
    this.container = container;
    this.button = button;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMandatoryReadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater build layout params from parent,
    // without adding the view; addView below then runs only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.bottom_sheet_mandatory_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMandatoryReadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id holding the first child that was not found, and later children are never checked.
    missingId: {
      id = R.id.bottom_feed_item_subtitle;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id or when the root is not a ViewGroup.
      TextView bottomFeedItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeedItemSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_feed_item_title;
      TextView bottomFeedItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeedItemTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after
      // subtitle and title were found; a plain non-group View fails earlier, reported as a missing
      // subtitle.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.button;
      PlainButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The icon id is read from the Firebase library's R class instead of the app's; the search
      // uses that integer like any other.
      id = com.google.firebase.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new BottomSheetMandatoryReadBinding((RelativeLayout) rootView,
          bottomFeedItemSubtitle, bottomFeedItemTitle, container, button, icon, progressBar);
    }
    // getResourceName gives the full package:type/entry form, so a missing title yields a message
    // ending in "id/bottom_feed_item_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
