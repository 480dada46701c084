/*
 * Callbacks the translation flows use to report success or an error.
 */
package app.translation;

import com.welleno.android.ui.base.BaseView;

public interface TranslationView extends BaseView {

    void showTranslationError(Throwable error);

    void showTranslationSuccess();
}
