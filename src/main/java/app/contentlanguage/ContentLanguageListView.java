/*
 * View callbacks the presenter calls on the main thread: either the language items to show, or the
 * error from a failed fetch.
 */
package app.contentlanguage;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;
import com.welleno.android.ui.base.BaseView;

import refresh.RefreshableView;

import java.util.List;

public interface ContentLanguageListView extends BaseView, RefreshableView {
    void showLanguagesError(Throwable error);

    void showLanguages(List<? extends ContentLanguageItem> languages);
}
