/*
 * An empty NavigationAction implementation with no members of its own.
 */
package app.webview;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class WebViewNavigationAction implements NavigationAction {
}
