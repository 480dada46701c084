/*
 * Wraps the partial_text_input layout, whose root view is itself the text field, so there are no
 * children to look up. Both inflate overloads end in bind, which casts the root and stores it
 * twice. The one-argument overload inflates with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;

/**
 * The binding of partial_text_input: a single form text field (the new chat's title field), which is
 * also the layout's root.
 */
public final class PartialTextInputBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText itSearch;

  /**
   * Both arguments are the same EditText, because bind is the only caller and passes one object
   * for both.
   */
  private PartialTextInputBinding(@NonNull EditText rootView, @NonNull EditText itSearch) {
    this.rootView = rootView;
    this.itSearch = itSearch;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so bind always gets the layout root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.partial_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialTextInputBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException.
    EditText itSearch = (EditText) rootView;
    return new PartialTextInputBinding(itSearch, itSearch);
  }
}
