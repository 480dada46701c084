/*
 * Marker NavigationAction with no state; the private constructor leaves INSTANCE as its sole
 * instance.
 */
package app.ui.language;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class LanguageNavigationAction implements NavigationAction {

    public static final LanguageNavigationAction INSTANCE = new LanguageNavigationAction();

    private LanguageNavigationAction() {
    }

}
