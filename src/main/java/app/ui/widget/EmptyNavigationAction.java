/*
 * A NavigationAction that adds no state or behaviour of its own.
 */
package app.ui.widget;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class EmptyNavigationAction implements NavigationAction {
}
