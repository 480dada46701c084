/*
 * Binds the empty-state row for a documents list: an image, a title text, and the RelativeLayout
 * root. inflate creates the row and passes it to bind. bind resolves the image and title by id,
 * exposes the root itself as container, and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class ItemDocumentsEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView explainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  private ItemDocumentsEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView explainer,
      @NonNull RelativeLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.explainer = explainer;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row gets layout params from parent. It is added only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_documents_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentsEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explainer;
      ImageView explainer = ViewBindings.findChildViewById(rootView, id);
      if (explainer == null) {
        break missingId;
      }

      // container is the root view itself, taken by cast. For that reason no id is set or searched
      // before it.
      RelativeLayout container = (RelativeLayout) rootView;

      // The title id is taken from the Firebase library's R class, not the app's R. If no child
      // carries it, the error names that library id.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as container, so getRoot() and container
      // return the same object.
      return new ItemDocumentsEmptyBinding((RelativeLayout) rootView, explainer, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
