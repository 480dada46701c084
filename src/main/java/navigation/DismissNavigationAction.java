/*
 * Stateless NavigationAction singleton; the private constructor leaves INSTANCE, built once in the
 * static initializer, as the only object.
 */
package navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class DismissNavigationAction implements NavigationAction {
	public static final DismissNavigationAction INSTANCE;

	private DismissNavigationAction() {
	}

	static {
		DismissNavigationAction instance = new DismissNavigationAction();
		INSTANCE = instance;
	}
}
