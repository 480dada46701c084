/*
 * Binds a layout whose whole content is a single Footer view, exposing it both as the root and as
 * the footer field; inflate creates it and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Footer;

import androidx.viewbinding.ViewBinding;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final Footer rootView;

  @NonNull
  public final Footer footer;

  private ItemFooterBinding(@NonNull Footer rootView, @NonNull Footer footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public Footer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Nothing is searched here, so the only checks are this explicit null test and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; since no id lookup happens, no
    // missing-view message can occur.
    Footer footer = (Footer) rootView;

    return new ItemFooterBinding((Footer) rootView, footer);
  }
}
