/*
 * Wraps a view that is itself the app's EditText and exposes it as both root and editText, with no
 * child lookup. Only bind is offered; there is no inflate.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.welleno.android.core.ui.EditText;

import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {

  @Override
  public EditText getRoot() {
    return root;
  }

  private final EditText root;
  public final EditText editText;


  private EditTextBinding(EditText root, EditText editText) {
    this.root = root;
    this.editText = editText;
  }

  public static EditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    } else {
      // The cast throws ClassCastException for any other view type; root and editText end up as
      // the same object.
      EditText editText = (EditText)rootView;
      return new EditTextBinding((EditText)rootView, editText);
    }
  }
}
