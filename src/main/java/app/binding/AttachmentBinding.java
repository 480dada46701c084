/*
 * Wraps the inflated attachment row layout, a LinearLayout holding a description TextView and an
 * icon ImageView, as typed fields. inflate builds the view tree and hands it to bind, which looks
 * up both children by id and fails fast, naming the missing resource, if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttachmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final ImageView icon;

  private AttachmentBinding(LinearLayout rootView, TextView description,
      ImageView icon) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up children in the fixed order description then icon, and id keeps the last id tried, so
   * when a lookup returns null the exception names exactly that view. The root is cast to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  public static AttachmentBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AttachmentBinding((LinearLayout) rootView, description, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AttachmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
