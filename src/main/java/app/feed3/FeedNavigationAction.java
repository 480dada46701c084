/*
 * A stateless NavigationAction singleton. The private constructor keeps INSTANCE the only
 * instance, so identity comparison is enough.
 */
package app.feed3;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class FeedNavigationAction implements NavigationAction {

  public static final FeedNavigationAction INSTANCE = new FeedNavigationAction();

  private FeedNavigationAction() {

  }
}
