/*
 * An empty NavigationAction: it has no state and only a public no-argument constructor.
 */
package app.dnd;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class NavigationActionStub implements NavigationAction {
  public NavigationActionStub() {
  }
}
