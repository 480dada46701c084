/*
 * Binds the reactions menu layout into a caller-supplied parent rather than into a root of its
 * own. inflate adds the layout's views directly to parent and then binds that parent, so the
 * binding's root is the parent itself. bind requires one AppCompatTextView with id text and throws
 * naming that id if it is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.R;

public final class ReactionsMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView text;

  private ReactionsMenuBinding(@NonNull View rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the layout's views have nowhere else to go
    // and bind needs the parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent. That is why no
    // addView call follows.
    inflater.inflate(com.welleno.android.calderstewart.R.layout.view_reactions_menu, parent);
    // Binds parent rather than the inflated result, so getRoot() returns the caller's own view
    // group.
    return bind(parent);
  }

  @NonNull
  public static ReactionsMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R here is the Firebase library's R, per the import, so this text id comes from that class.
      // The layout id above is spelled out with the app's full R.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ReactionsMenuBinding(rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
