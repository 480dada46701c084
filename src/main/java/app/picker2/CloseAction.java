/*
 * Stateless navigation action; the private constructor makes INSTANCE its only instance.
 */
package app.picker2;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class CloseAction implements NavigationAction {
  public static final CloseAction INSTANCE = new CloseAction();
  private CloseAction() {/*no-op*/}
}
