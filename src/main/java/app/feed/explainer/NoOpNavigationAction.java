/*
 * Implements NavigationAction without adding any fields or methods.
 */
package app.feed.explainer;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class NoOpNavigationAction implements NavigationAction {
}
