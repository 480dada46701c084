/*
 * Binds a registration app bar, whose root is an AppBarLayout holding a toolbar and a skip view.
 * There is no inflate method, so bind works only on a view tree created elsewhere. bind casts the
 * root first, then throws NullPointerException naming whichever of the two ids is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

public final class RegistrationToolbarBinding implements ViewBinding {
  private final AppBarLayout root;

  /**
   * Same object as root, taken from the view given to bind.
   */
  public final AppBarLayout container;

  public final Toolbar registrationToolbar;

  public final TextView skipButton;

  private RegistrationToolbarBinding(AppBarLayout root, AppBarLayout container,
      Toolbar registrationToolbar, TextView skipButton) {
    this.root = root;
    this.container = container;
    this.registrationToolbar = registrationToolbar;
    this.skipButton = skipButton;
  }

  @Override
  public AppBarLayout getRoot() {
    return root;
  }

  /**
   * The cast comes first, so a root that is not an AppBarLayout fails with ClassCastException
   * before any lookup.
   */
  public static RegistrationToolbarBinding bind(View view) {
    int id;
    AppBarLayout container = (AppBarLayout) view;
    Toolbar registrationToolbar = ViewBindings.findChildViewById(view, R.id.registration_toolbar);
    if (registrationToolbar == null) {
      id = R.id.registration_toolbar;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView skipButton = ViewBindings.findChildViewById(view, R.id.skip_button);
    if (skipButton == null) {
      id = R.id.skip_button;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    return new RegistrationToolbarBinding((AppBarLayout) view, container, registrationToolbar, skipButton);
  }
}
