/*
 * Wraps a slot layout whose FrameLayout root holds one code-entry text field, giving callers a
 * typed reference to that field. Only bind is offered, so the slot must already be inflated. bind
 * fails with NullPointerException naming edit_text when the field is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.CodeInputEditText;

public final class CodeInputSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CodeInputEditText editText;

  private CodeInputSlotBinding(@NonNull FrameLayout rootView, @NonNull CodeInputEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputSlotBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_text;
      CodeInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the slot root is not a FrameLayout, and it runs
      // only after the field was found.
      return new CodeInputSlotBinding((FrameLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
