/*
 * A stateless singleton NavigationAction with no members of its own; callers use INSTANCE because
 * the constructor is private.
 */
package alias2;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class DefaultNavigationAction implements NavigationAction {
  public static final DefaultNavigationAction INSTANCE = new DefaultNavigationAction();

  private DefaultNavigationAction() {}
}
