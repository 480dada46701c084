package ralreria;

import com.welleno.android.ui.base.BaseView;

import integration.model.LinkedAccountService;

/**
 * AuthDescriptionPresenter calls both methods on the main thread.
 */
public interface HubView extends BaseView {
    void showHub(LinkedAccountService hub);

    void showError(Throwable error);
}
