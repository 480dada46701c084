/*
 * Stateless NavigationAction with a private constructor, so the single INSTANCE serves every use.
 */
package snooze;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class SnoozeNavigationAction implements NavigationAction {
    public static final SnoozeNavigationAction INSTANCE = new SnoozeNavigationAction();

    private SnoozeNavigationAction() {}
}
