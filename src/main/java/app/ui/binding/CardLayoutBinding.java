/*
 * Binds the card layout: a ConstraintLayout root holding two MaterialCardViews, each with a text
 * view. inflate creates the layout and hands its root to bind, which resolves the four children by
 * id and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import support.R;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView firstCardView;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  /** The texts under the names the date and time selector reads them by. */
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView time;

  private CardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView firstCardView, @NonNull MaterialCardView secondCardView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.firstCardView = firstCardView;
    this.secondCardView = secondCardView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    // date and time hold the very same view objects as firstTextView and secondTextView, so text
    // set through either name shows in the same place on screen.
    this.date = firstTextView;
    this.time = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so it picks up the parent's layout params
    // without being added. When attachToParent is true it is added by hand, and parent must then
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run text, card, text, card. The first one that fails breaks out with id still set to
    // it, and that resource name goes into the thrown message.
    missingId: {
      id = R.id.card_first_text_view;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.first_card_view;
      MaterialCardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.id.card_second_text_view;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.second_card_view;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      return new CardLayoutBinding((ConstraintLayout) rootView, firstCardView, secondCardView,
          firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
