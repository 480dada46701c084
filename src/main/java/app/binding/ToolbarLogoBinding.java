/*
 * Binds a layout whose root is a Toolbar containing a logo image. Only bind is offered, so the
 * caller must supply an already inflated view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class ToolbarLogoBinding implements ViewBinding {
  public final @NonNull BlinkImageViewImpl logo;

  /**
   * This is the same object as the root: bind casts the view it is given rather than searching for
   * a child.
   */
  public final @NonNull Toolbar toolbar;

  private final @NonNull Toolbar rootView;

  private ToolbarLogoBinding(@NonNull Toolbar rootView, @NonNull BlinkImageViewImpl logo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull Toolbar getRoot() {
    return rootView;
  }

  public static @NonNull ToolbarLogoBinding bind(@NonNull View rootView) {
    // The logo is looked up before the root is cast, so a missing logo is reported even when the
    // root is not a Toolbar.
    BlinkImageViewImpl logo = ViewBindings.findChildViewById(rootView, R.id.logo);
    if (logo == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.logo)));
    }

    Toolbar toolbar = (Toolbar) rootView;
    return new ToolbarLogoBinding((Toolbar) rootView, logo, toolbar);
  }
}
