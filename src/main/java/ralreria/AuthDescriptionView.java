package ralreria;

import com.welleno.android.ui.base.BaseView;

import integration.model.LinkedAccountService;

/**
 * AuthDescriptionPresenter calls both methods on the main thread.
 */
public interface AuthDescriptionView extends BaseView {
    void showAuthService(LinkedAccountService service);

    void showError(Throwable error);
}
