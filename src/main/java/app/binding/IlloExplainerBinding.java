/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate attaches the layout's content to parent and then calls bind
 * on parent. bind finds eight child views by id and stores them, or throws naming the first one
 * absent. There is no detached inflate variant, so the caller must always supply the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.PlainButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class IlloExplainerBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent the layout was inflated into, not a view
   * declared by the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PlainButton button;

  @NonNull
  public final Flow contentFlow;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ShapeableImageView illustration;

  @NonNull
  public final Barrier imageBarrier;

  @NonNull
  public final AppCompatTextView link;

  @NonNull
  public final TextView title;

  private IlloExplainerBinding(@NonNull View rootView, @NonNull PlainButton button,
      @NonNull Flow contentFlow, @NonNull AppCompatTextView description,
      @NonNull ShapeableImageView icon, @NonNull ShapeableImageView illustration,
      @NonNull Barrier imageBarrier, @NonNull AppCompatTextView link, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.contentFlow = contentFlow;
    this.description = description;
    this.icon = icon;
    this.illustration = illustration;
    this.imageBarrier = imageBarrier;
    this.link = link;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IlloExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast, with the parameter name as the message, when parent is null, before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed; its return value is the parent and is ignored.
    inflater.inflate(R.layout.view_illo_explainer, parent);
    // The lookups must search beneath parent, because that is where the inflated views now sit.
    return bind(parent);
  }

  @NonNull
  public static IlloExplainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // id tracks the lookup in progress so that breaking out reports the first missing view. The
    // order is button, content_flow, description, icon, illustration, image_barrier, link, title.
    missingId: {
      id = R.id.button;
      PlainButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_flow;
      Flow contentFlow = ViewBindings.findChildViewById(rootView, id);
      if (contentFlow == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.illustration;
      ShapeableImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.image_barrier;
      Barrier imageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imageBarrier == null) {
        break missingId;
      }

      id = R.id.link;
      AppCompatTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the parent that was passed to inflate.
      return new IlloExplainerBinding(rootView, button, contentFlow, description, icon, illustration,
          imageBarrier, link, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
