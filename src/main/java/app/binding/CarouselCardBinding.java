/*
 * Holds typed references to every view of the carousel card layout, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout resource and hands it to bind.
 * bind finds each child by id in a fixed order and calls the private constructor only when all ten
 * are present. The card root is stored twice: as the private root returned by getRoot and as the
 * public container field. A missing child stops binding with an exception naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class CarouselCardBinding implements ViewBinding {
  /**
   * Root card view returned by getRoot; the same object is also published as container.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BlinkImageViewImpl backgroundImage;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ShapeableImageView errorIcon;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView loadingTitle;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final AppCompatTextView retryTitle;

  @NonNull
  public final View scrim;

  @NonNull
  public final AppCompatTextView title;

  private CarouselCardBinding(@NonNull MaterialCardView rootView,
      @NonNull BlinkImageViewImpl backgroundImage, @NonNull MaterialCardView container,
      @NonNull ShapeableImageView errorIcon, @NonNull ShapeableImageView icon,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView loadingTitle, @NonNull ProgressBar previewProgress,
      @NonNull AppCompatTextView retryTitle, @NonNull View scrim,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.errorIcon = errorIcon;
    this.icon = icon;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.label = label;
    this.loadingTitle = loadingTitle;
    this.previewProgress = previewProgress;
    this.retryTitle = retryTitle;
    this.scrim = scrim;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below, so bind always receives
    // the inflated card itself rather than the parent.
    View root = inflater.inflate(R.layout.item_carousel_card, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name it.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id holding the
    // first view that was not found. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.background_image;
      // findChildViewById searches below the root, so these ids must belong to descendants of the
      // card, not to the card itself.
      BlinkImageViewImpl backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root needs no lookup. The cast fails with ClassCastException if bind is given a view
      // that is not a MaterialCardView.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.error_icon;
      ShapeableImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress_bar;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading_title;
      AppCompatTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.preview_progress;
      ProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      id = R.id.retry_title;
      AppCompatTextView retryTitle = ViewBindings.findChildViewById(rootView, id);
      if (retryTitle == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CarouselCardBinding((MaterialCardView) rootView, backgroundImage, container,
          errorIcon, icon, indeterminateProgressBar, label, loadingTitle, previewProgress,
          retryTitle, scrim, title);
    }
    // Example: if error_icon is absent, id still holds R.id.error_icon here, so the message ends
    // with the full resource name of error_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
