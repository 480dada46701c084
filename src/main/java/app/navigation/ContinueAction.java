package app.navigation;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Posted by a registration step when it is done: the registration screen moves on to the next one.
 */
public final class ContinueAction implements NavigationAction {
}
