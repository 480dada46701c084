/*
 * Singleton navigation action for the content-language screen; it holds no data, so the shared
 * INSTANCE is used.
 */
package app.contentlanguage;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ContentLanguageNavigation implements NavigationAction {
    public static final ContentLanguageNavigation INSTANCE = new ContentLanguageNavigation();
    
    private ContentLanguageNavigation() {}
}
