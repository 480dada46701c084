/*
 * Binds the views of a form card (an input field, several texts, two images, a progress bar, a
 * divider and a constraint barrier) that the layout adds straight into a parent. inflate places
 * those views into the parent and binds the parent itself, so getRoot returns that parent. bind
 * resolves the eleven children by id and throws an exception naming the first one missing. The
 * constructor then exposes nine of them a second time under other field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import support.R;

public final class FormCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView leadingImage;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView trailingImage;

  @NonNull
  public final View divider;

  // The names EditText reads these views by.
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView editTextHint;

  @NonNull
  public final ConstraintLayout editTextInnerCardLayout;

  @NonNull
  public final View clickArea;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final ProgressBar progress;

  private FormCardBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull MaterialCardView cardView, @NonNull AppCompatEditText inputField,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView leadingImage, @NonNull TextView errorView,
      @NonNull TextView labelView, @NonNull TextView titleView,
      @NonNull AppCompatImageView trailingImage, @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardView = cardView;
    this.inputField = inputField;
    this.progressBar = progressBar;
    this.layout = layout;
    this.leadingImage = leadingImage;
    this.errorView = errorView;
    this.labelView = labelView;
    this.titleView = titleView;
    this.trailingImage = trailingImage;
    // Each second name points at the same object as a field above. For example, setting text on
    // counterText changes titleView, and hiding errorIcon hides leadingImage. cardView and barrier
    // are the only views without a second name.
    this.editText = inputField;
    this.editTextHint = labelView;
    this.editTextInnerCardLayout = layout;
    // clickArea is the divider view itself, so a listener set on clickArea is set on the divider.
    this.clickArea = divider;
    this.counterText = titleView;
    this.errorIcon = leadingImage;
    this.errorText = errorView;
    this.imageButton = trailingImage;
    this.progress = progressBar;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is required because the layout's views are inserted into it, and it becomes the root
    // that bind searches and getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views and returns parent, so
    // the return value is not needed.
    inflater.inflate(R.layout.form_card, parent);
    return bind(parent);
  }

  @NonNull
  public static FormCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from divider to barrier. On the first null the break leaves id set to that
    // view's id, so a layout missing only the progress bar fails after nine successful lookups,
    // with a message naming progress_bar.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.input_field;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.leading_image;
      AppCompatImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      AppCompatImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // rootView is passed uncast because the root here is whatever parent the views sit in, not a
      // view created by this layout.
      return new FormCardBinding(rootView, barrier, cardView, inputField, progressBar, layout,
          leadingImage, errorView, labelView, titleView, trailingImage, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
