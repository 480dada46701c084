/*
 * A stateless singleton navigation action. Its one shared instance is built in the static
 * initializer and exposed as INSTANCE.
 */
package app.userstatus;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class CloseNavigationAction implements NavigationAction {
  public static final CloseNavigationAction INSTANCE;

  private CloseNavigationAction() {
  }

  static {
    CloseNavigationAction instance = new CloseNavigationAction();
    INSTANCE = instance;
  }
}
