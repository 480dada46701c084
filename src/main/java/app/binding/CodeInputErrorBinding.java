/*
 * Binds an existing LinearLayout that holds one required error TextView, for callers that have
 * already inflated the view. `bind` is the only factory and checks that the text child exists
 * before building the holder.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class CodeInputErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the root itself; `codeInputErrorLayout` below refers to this same object.
   */
  public final LinearLayout container;

  public final TextView errorText;

  // The names CodeInputView reads these views by.
  public final LinearLayout codeInputErrorLayout;

  public final TextView codeInputErrorText;

  private CodeInputErrorBinding(final LinearLayout rootView, final LinearLayout container,
      final TextView errorText) {
    this.rootView = rootView;
    this.container = container;
    this.errorText = errorText;
    // The alias fields receive the same references as `container` and `errorText`, so changing one
    // view through either name affects the other.
    this.codeInputErrorLayout = container;
    this.codeInputErrorText = errorText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CodeInputErrorBinding bind(final View rootView) {
    int id;
    missingId: {
      // The cast precedes the lookup, so a root of another type fails with a ClassCastException
      // before the text view is searched.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.code_input_error_text;
      // The lookup reads the ID from `id` itself, so the searched ID and the one named in the
      // exception cannot diverge.
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      return new CodeInputErrorBinding((LinearLayout) rootView, container, errorText);
    }
    // Thrown only when the error text child is absent; the message names that child's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
